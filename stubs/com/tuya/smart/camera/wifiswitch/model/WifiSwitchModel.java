// Stand-in for the vendor camera bundle's WifiSwitchModel (not served by any registry): the networks the camera can
// switch to (here: those the phone's Wi-Fi scan sees), reported as message 101.
package com.tuya.smart.camera.wifiswitch.model;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

public class WifiSwitchModel extends BaseModel {
    private final String devId;

    public WifiSwitchModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        this.devId = devId;
    }

    public void getWifiList(String tId) {
        JSONArray ssids = new JSONArray();
        WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getScanResults() != null) {
            for (ScanResult r : wifi.getScanResults()) {
                if (!ssids.contains(r.SSID)) ssids.add(r.SSID);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("tId", tId);
        reply.put("devId", devId);
        reply.put("ssids", ssids);
        resultSuccess(101, reply);
    }
}
