// Stand-in for the vendor SDK's Business (not served by any registry): only the members this app calls.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.Cloud;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Business {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new CopyOnWriteArrayList<>();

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
        request(params, listener, answer -> type.isInstance(answer) ? type.cast(answer) : answer instanceof JSONObject
                ? ((JSONObject) answer).toJavaObject(type) : JSON.parseObject(JSON.toJSONString(answer), type));
    }

    /** As asyncRequest, for an answer that is a list of type. */
    public <T> void asyncArrayList(ApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        request(params, listener, answer -> new ArrayList<>(JSON.parseArray(JSON.toJSONString(answer), type)));
    }

    private interface Convert<T> {
        T apply(Object answer);
    }

    /**
     * Unlike the SDK's Business, which sends the request to the cloud over the network, this stub
     * gets its answer in-process from Cloud.api, inside a Runnable posted to the main looper. So
     * each listener call comes later on the main thread, and a failure reaches onFailure only when
     * an IllegalArgumentException is thrown, always with the code API_FAILED.
     */
    private <T> void request(ApiParams params, ResultListener<T> listener, Convert<T> convert) {
        String api = params.getApiName();
        Runnable[] call = new Runnable[1];
        call[0] = () -> {
            pending.remove(call[0]);
            T result;
            String json;
            try {
                if (params.isSessionRequire() && !Cloud.signedIn()) throw new IllegalArgumentException("USER_SESSION_LOSS");
                Object answer = Cloud.api(api, params.getApiVersion(), params.getPostData(), params.getGid());
                json = JSON.toJSONString(answer);
                result = convert.apply(answer);
            } catch (IllegalArgumentException e) {
                if (listener != null) listener.onFailure(new BusinessResponse(false, "API_FAILED", e.getMessage(), api), null, api);
                return;
            }
            BusinessResponse response = new BusinessResponse(true, null, null, api);
            response.setResult(json);
            if (listener != null) listener.onSuccess(response, result, api);
        };
        pending.add(call[0]);
        MAIN.post(call[0]);
    }

    /** Drops the answers not delivered yet. */
    public void onDestroy() {
        for (Runnable r : pending) MAIN.removeCallbacks(r);
        pending.clear();
    }

    public void cancelAll() {
        onDestroy();
    }
}
