// Stand-in for the vendor SDK's ITuyaActivatorGetToken (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String code, String error);
}
