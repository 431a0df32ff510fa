// Stand-in for the vendor crash reporter's TuyaCrashService (not served by any registry): keeps the React Native
// crashes reported and the global parameters sent with them.
package com.tuya.smart.crashcaught.report.api;

import android.content.Context;
import android.util.Log;

import com.tuya.smart.api.service.MicroService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TuyaCrashService extends MicroService {
    private final Map<String, Object> globalParams = new HashMap<>();

    /** params: a JSON object's text. */
    public void reportGlobalParams(String json) {
        JSONObject params;
        try {
            params = new JSONObject(json);
        } catch (org.json.JSONException e) {
            return;
        }
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            globalParams.put(key, params.opt(key));
        }
    }

    public void reportJavaCrashForRn(Context context, String message, HashMap<String, Object> extra) {
        Log.e("TuyaCrash", message + " " + extra + " " + globalParams);
    }
}
