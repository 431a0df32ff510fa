/*
 * Classifies a panel by its group id or device id into a mesh-specific type code. A positive group
 * id selects the group path and any other value selects the device path. Only mesh cases get a
 * code (7, 4, 6 or 8), and everything else gives -1; these returned numbers are separate from the
 * constants declared above.
 */
package com.tuya.smart.panel.base.utils;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class PanelMoreTypeUtils {

    public static final int UNKNOWN_PANEL = 0;
    public static final int MESH_SMART_PANEL = 1;
    public static final int MESH_GROUP_PANEL = 2;
    public static final int GROUP_PANEL = 3;
    public static final int SMART_PANEL = 4;

    public static int getPanelMoreType(String devId, long groupId) {
        // For a group id, only a mesh group that is not shared gives 7; a group missing from the
        // SDK cache fails isMeshGroup and gives -1.
        if (groupId > 0) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (isMeshGroup(groupBean)
                    && !groupBean.isShare()) {
                return 7;//mesh 群组非分享
            }
            return -1;
        } else {
            int type = SMART_PANEL;
            // A device missing from the cache stays SMART_PANEL and ends at -1, so deviceBean is
            // only used below when it is non-null.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null && deviceBean.isBleMesh()) {
                type = MESH_SMART_PANEL;
            }
            if (MESH_SMART_PANEL == type) {
                // Shared is checked before group support, so a shared mesh device gives 4 even
                // when it supports groups.
                if (deviceBean.getIsShare()) {
                    return 4;//mesh分享设备
                }
                if (deviceBean.isSupportGroup()) {
                    return 6;//mesh设备-支持群组
                }
                return 8;//mesh设备-不支持群组
            }
            return -1;
        }
    }

    /**
     * 是否为mesh设备控制的群组
     */
    private static boolean isMeshGroup(GroupBean groupBean) {
        // A group counts as mesh only when it has a non-empty mesh id and its type is 1.
        return groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId())
                && groupBean.getType() == 1;
    }
}
