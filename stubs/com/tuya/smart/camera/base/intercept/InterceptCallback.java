// Stand-in for the vendor camera bundle's InterceptCallback (not served by any registry): the action was not intercepted.
package com.tuya.smart.camera.base.intercept;

public interface InterceptCallback {
    void onContinue();
}
