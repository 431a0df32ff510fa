// Stand-in for the vendor scene bundle's SceneLocalExecuteUtils (not served by any registry): sends a scene action's dps straight to its device or group; only the members its files call.
package com.tuya.smart.scene.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Iterator;
import java.util.Map;

public class SceneLocalExecuteUtils {

    private static final IResultCallback LOG = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            Log.w("SceneLocalExecute", code + " " + error);
        }

        @Override
        public void onSuccess() {
        }
    };

    public static void wifiDeviceExecute(String devId, String dps) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, LOG);
    }

    public static void meshDeviceExecute(DeviceBean deviceBean, String dps) {
        wifiDeviceExecute(deviceBean.devId, dps);
    }

    public static void sigMeshDeviceExecute(DeviceBean deviceBean, String dps) {
        wifiDeviceExecute(deviceBean.devId, dps);
    }

    public static void groupExecute(GroupBean groupBean, String dps) {
        TuyaHomeSdk.newGroupInstance(groupBean.getId()).publishDps(dps, LOG);
    }

    public static void meshGoupExecute(GroupBean groupBean, String dps) {
        groupExecute(groupBean, dps);
    }

    public static void sigMeshGoupExecute(GroupBean groupBean, String dps) {
        groupExecute(groupBean, dps);
    }

    /** Keeps only the dp entries (numeric keys) of an IR action's properties, which are what the device takes. */
    public static void decodeRaw(String devId, Map<String, Object> properties) {
        for (Iterator<String> keys = properties.keySet().iterator(); keys.hasNext(); ) {
            if (!TextUtils.isDigitsOnly(keys.next())) {
                keys.remove();
            }
        }
    }
}
