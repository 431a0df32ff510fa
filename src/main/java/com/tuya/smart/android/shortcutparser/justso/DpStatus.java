/*
 * Base for display-only data point entries. It holds the id and the status text that subclasses
 * set after this constructor; the raw value passed in is not kept.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.tuya.smart.android.shortcutparser.api.IDpStatus;

/**
 * 对应每个dp的展示状态，包含对应的dpId。
 *
 */
public abstract class DpStatus implements IDpStatus {
    public String displayStatus;
    public String dpId;

    public DpStatus(String dpId, Object originVal) {
        this.dpId = dpId;
    }

    public void setDisplayStatus(String status) {
        this.displayStatus = status;
    }

    /**
     * 界面展示的status,类似getStatus()方法
     */
    @Override
    public String getDisplayStatus() {
        return displayStatus;
    }

    /**
     * dp的id
     */
    @Override
    public String getDpId() {
        return dpId;
    }
}
