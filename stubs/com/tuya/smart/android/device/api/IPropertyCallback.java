// Stand-in for the vendor SDK's IPropertyCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.api;

public interface IPropertyCallback<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}
