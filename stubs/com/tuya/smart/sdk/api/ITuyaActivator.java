// Stand-in for the vendor SDK's ITuyaActivator (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
