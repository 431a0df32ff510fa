// Stand-in for the vendor SDK's IAddGroupCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.bluemesh;

public interface IAddGroupCallback {
    void onError(String code, String error);

    /** Callers implement either the int or the long form; the stand-in calls the int form. */
    default void onSuccess(int groupId) { onSuccess((long) groupId); }

    default void onSuccess(long groupId) { }
}
