// Stand-in for the vendor SDK's ITuyaCameraDevActivator (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator {
    void createQRCode();

    void start();

    void stop();

    void onDestroy();
}
