// Stand-in for the vendor SDK's IQurryDomainCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String domain);

    void onError(String code, String error);
}
