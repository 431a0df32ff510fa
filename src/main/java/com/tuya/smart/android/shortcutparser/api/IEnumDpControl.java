package com.tuya.smart.android.shortcutparser.api;

import java.util.ArrayList;

/**
 * 枚举类型的dp控制，用于app中选择项的展示
 */
public interface IEnumDpControl extends IDpControl {
    /**
     * 范围内所有值的展示名称
     */
    ArrayList<String> getDisplayNameList();

    /**
     * 范围内所有的值
     */
    ArrayList<Object> getRangList();
}
