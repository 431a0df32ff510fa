package com.tuya.smart.android.shortcutparser.api;

/**
 * 对应一个可控制的dp
 */
public interface IDpControl {
    /**
     * @return the showing name
     */
    String getName();

    /**
     * the status name of this dp
     */
    String getStatus();

    /**
     * the id of the dp , like 1, 2, 3.....
     */
    String getDpId();

    /**
     * the schema type of the dp, like bool, enum, value
     */
    String getType();

    /**
     * builds the dps json for the given value
     * @param dpVal
     * @return the json string, or "" on failure
     */
    String getDps(Object dpVal);

    /**
     * 获取当前dp的原始值
     */
    Object getCurDpValue();
}
