// Stand-in for the vendor SDK's Business (not served by any registry): only the members this app calls.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.Cloud;
import android.os.Handler;
import android.os.Looper;

public class Business {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    public void asyncRequest(ApiParams params) {
        asyncRequest(params, JSONObject.class, null);
    }

    public void asyncRequest(ApiParams params, ResultListener<JSONObject> listener) {
        asyncRequest(params, JSONObject.class, listener);
    }

    /** Asks the stand-in cloud; the answer is converted to type and reaches the listener on the main looper. */
    public <T> void asyncRequest(ApiParams params, Class<T> type, ResultListener<T> listener) {
        String api = params.getApiName();
        MAIN.post(() -> {
            T result;
            try {
                result = Cloud.api(api, params.getApiVersion(), params.getPostData()).toJavaObject(type);
            } catch (IllegalArgumentException e) {
                if (listener != null) listener.onFailure(new BusinessResponse(false, "API_FAILED", e.getMessage(), api), null, api);
                return;
            }
            if (listener != null) listener.onSuccess(new BusinessResponse(true, null, null, api), result, api);
        });
    }
}
