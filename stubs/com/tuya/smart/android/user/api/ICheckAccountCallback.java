// Stand-in for the vendor SDK's ICheckAccountCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.api;

public interface ICheckAccountCallback {
    void onSuccess();

    void onError(String code, String error);
}
