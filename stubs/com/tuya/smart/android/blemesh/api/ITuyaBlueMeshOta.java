// Stand-in for the vendor SDK's ITuyaBlueMeshOta (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshOta {
    void startOta();

    void onDestroy();
}
