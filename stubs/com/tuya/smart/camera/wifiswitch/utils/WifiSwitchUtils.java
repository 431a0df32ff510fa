// Stand-in for the vendor camera bundle's WifiSwitchUtils (not served by any registry): request ids and the camera's replies.
package com.tuya.smart.camera.wifiswitch.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class WifiSwitchUtils {

    public static String generateTId(String devId, long time) {
        return devId + "_" + time;
    }

    /** The link result of a reply for this device: 1 linked, 2 failed, 0 not for it. */
    public static int parseLoadConnectWifi(JSONObject reply, String devId) {
        if (reply == null || !devId.equals(reply.getString("devId"))) return 0;
        return reply.getIntValue("result");
    }

    public static List<String> parseLoadGetListJson(JSONObject reply) {
        JSONArray ssids = reply == null ? null : reply.getJSONArray("ssids");
        return ssids == null ? null : ssids.toJavaList(String.class);
    }
}
