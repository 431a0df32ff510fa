package com.tuya.smart.android.shortcutparser.api;

import android.util.Pair;

import java.util.List;

/**
 * 布尔类型的dp控制，值为true代表开，false代表关
 */
public interface IBoolDpControl extends IDpControl {

    /**
     * 开和关两个选项及其展示名称
     * @return (true, 开的名称) 和 (false, 关的名称)
     */
    List<Pair<Boolean, String>> getBoolDps();
}
