// Stand-in for the vendor SDK's IResultCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
