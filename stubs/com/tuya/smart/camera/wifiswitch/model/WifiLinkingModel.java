// Stand-in for the vendor camera bundle's WifiLinkingModel (not served by any registry): asks the camera to join a
// network; the reply (message 103) says 1 = linked, 2 = failed (no network name).
package com.tuya.smart.camera.wifiswitch.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

public class WifiLinkingModel extends BaseModel {
    private final String devId;

    public WifiLinkingModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        this.devId = devId;
    }

    public void startLinking(String ssid, String passwd, String tId) {
        JSONObject reply = new JSONObject();
        reply.put("tId", tId);
        reply.put("devId", devId);
        reply.put("result", TextUtils.isEmpty(ssid) ? 2 : 1);
        resultSuccess(103, reply);
    }
}
