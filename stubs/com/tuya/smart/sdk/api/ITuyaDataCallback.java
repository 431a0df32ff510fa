// Stand-in for the vendor SDK's ITuyaDataCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}
