// Stand-in for the vendor SDK's IGetDataPointStatCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.api;

public interface IGetDataPointStatCallback {
    void onSuccess(String result);

    void onError(String code, String error);
}
