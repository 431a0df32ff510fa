// Stand-in for the vendor SDK's ILocalQueryGroupDevCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.callback;

import java.util.List;

public interface ILocalQueryGroupDevCallback {
    void onSuccess(List<String> nodeIds);

    void onError(String code, String error);
}
