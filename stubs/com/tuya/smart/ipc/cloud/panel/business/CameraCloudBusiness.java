// Stand-in for the vendor camera bundle's CameraCloudBusiness (not served by any registry): only the members this app calls.
package com.tuya.smart.ipc.cloud.panel.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import io.reactivex.Observable;

/** The camera's cloud-storage requests, each asked of the cloud as one Observable answer. */
public class CameraCloudBusiness extends Business {
    private <T> Observable<T> ask(String api, Class<T> type, Object... keyValues) {
        ApiParams params = new ApiParams(api, "1.0");
        for (int i = 0; i < keyValues.length; i += 2) params.putPostData((String) keyValues[i], keyValues[i + 1]);
        return Observable.create(emitter -> asyncRequest(params, type, new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                emitter.onError(new Exception(response.errorCode));
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }));
    }

    public Observable<Object> queryCloudStorageServiced(String uuid, String productId) {
        return ask("ipc.cloud.serviced", Object.class, "uuid", uuid, "productId", productId);
    }

    public Observable<JSONArray> queryCloudMediaCount(String devId, String timeZone) {
        return ask("ipc.cloud.days", JSONArray.class, "devId", devId, "timeZone", timeZone);
    }

    public Observable<JSONObject> getCloudSecret(String devId) {
        return ask("ipc.cloud.secret", JSONObject.class, "devId", devId);
    }

    public Observable<String> getAuthorityGet(String devId, String tags) {
        return ask("ipc.cloud.authority", String.class, "devId", devId, "tags", tags);
    }

    public Observable<JSONObject> getTimeRange(String devId, String start, String end, int offset, int limit) {
        return ask("ipc.cloud.timeline", JSONObject.class, "devId", devId, "start", start, "end", end, "offset", offset, "limit", limit);
    }

    public Observable<JSONObject> deleteCloudDataByDay(String devId, long start, long end, String timeZone) {
        return ask("ipc.cloud.delete", JSONObject.class, "devId", devId, "start", start, "end", end, "timeZone", timeZone);
    }
}
