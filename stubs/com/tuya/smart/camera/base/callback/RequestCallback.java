// Stand-in for the vendor camera bundle's RequestCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.callback;

import com.alibaba.fastjson.JSONObject;

public interface RequestCallback {
    void onSuccess(JSONObject result);

    void onFailure(String code, String message);
}
