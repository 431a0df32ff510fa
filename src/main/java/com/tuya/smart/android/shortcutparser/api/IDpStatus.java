/*
 * Read-only view of one data point's display text and its id.
 */
package com.tuya.smart.android.shortcutparser.api;

public interface IDpStatus {

    /**
     * 界面展示的status,类似getStatus()方法
     */
    String getDisplayStatus();

    /**
     * dp的id
     */
    String getDpId();
}
