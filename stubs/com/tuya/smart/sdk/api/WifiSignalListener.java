// Stand-in for the vendor SDK's WifiSignalListener (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface WifiSignalListener {
    void onSignalValueFind(String signal);

    void onError(String code, String error);
}
