// Stand-in for the vendor SDK's ITuyaResultCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}
