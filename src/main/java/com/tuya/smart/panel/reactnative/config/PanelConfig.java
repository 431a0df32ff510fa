/*
 * Holds the device id, group id and two flags for a panel. Instances are made only through
 * Builder, and getPanelType classifies the panel once into a PanelType code using the SDK's cached
 * home data.
 */
package com.tuya.smart.panel.reactnative.config;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class PanelConfig {
    private String mDeviceID;
    private long mGroupID;
    private boolean mIsVDevice;
    private boolean mIsShareData;
    /**
     * Null until the first getPanelType call, then cached, so later changes to the group or device
     * data are not reflected.
     */
    private Integer mType;

    private PanelConfig(String deviceID, long groupID, boolean isVDevice, boolean isShareData) {
        mDeviceID = deviceID;
        mGroupID = groupID;
        mIsVDevice = isVDevice;
        mIsShareData = isShareData;
    }

    /**
     * A group id above zero means a group. It is a mesh group only when the group bean exists, has
     * a non-empty mesh id and has type 1; otherwise it is an ordinary group, even when the bean is
     * missing. Any other id means a single device: a BLE mesh device gives MESH_SMART_PANEL, and a
     * missing or other device gives SMART_PANEL. UNKNOWN_PANEL is always overwritten before
     * return.
     */
    public int getPanelType() {
        if (mType == null) {
            mType = PanelType.UNKNOWN_PANEL;
            //1. mGroupID > 0, a group
            if (mGroupID > 0) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupID);
                //2. mesh group
                if (groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
                    mType = PanelType.MESH_GROUP_PANEL;
                } else {
                    //3. normal group
                    mType = PanelType.GROUP_PANEL;
                }
            } else {
                //4. mGroupID <= 0, a single device
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceID);
                //5. mesh device
                if (deviceBean != null && deviceBean.isBleMesh()) {
                    mType = PanelType.MESH_SMART_PANEL;
                } else {
                    //6. normal device
                    mType = PanelType.SMART_PANEL;
                }
            }
        }
        return mType;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public long getGroupID() {
        return mGroupID;
    }

    public boolean isVDevice() {
        return mIsVDevice;
    }

    public boolean isShareData() {
        return mIsShareData;
    }

    public static class Builder {
        String mDeviceID;
        /**
         * Defaults to -1, so the panel is classified as a single device unless setGroupID is given
         * a positive id; 0 is also treated as a device.
         */
        long mGroupID = -1;
        boolean mIsVDevice;
        boolean mIsShareData;

        public Builder setDeviceID(String deviceID) {
            mDeviceID = deviceID;
            return this;
        }

        public Builder setGroupID(long groupID) {
            mGroupID = groupID;
            return this;
        }

        public Builder setIsVDevice(boolean isVDevice) {
            mIsVDevice = isVDevice;
            return this;
        }

        public Builder setIsShareData(boolean isShareData) {
            mIsShareData = isShareData;
            return this;
        }

        public PanelConfig build() {
            return new PanelConfig(mDeviceID, mGroupID, mIsVDevice, mIsShareData);
        }
    }
}
