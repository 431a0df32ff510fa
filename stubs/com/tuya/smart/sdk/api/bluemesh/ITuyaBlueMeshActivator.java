// Stand-in for the vendor SDK's ITuyaBlueMeshActivator (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.bluemesh;

public interface ITuyaBlueMeshActivator {
    void startActivator();

    void stopActivator();
}
