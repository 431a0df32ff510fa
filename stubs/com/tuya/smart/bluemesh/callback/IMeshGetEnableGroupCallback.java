// Stand-in for the vendor mesh bundle's IMeshGetEnableGroupCallback (not served by any registry): a free group local id.
package com.tuya.smart.bluemesh.callback;

public interface IMeshGetEnableGroupCallback {
    void onSuccess(String localId);

    void onFail(String error);
}
