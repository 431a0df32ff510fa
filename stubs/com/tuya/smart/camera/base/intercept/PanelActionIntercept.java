// Stand-in for the vendor camera bundle's PanelActionIntercept (not served by any registry): the app registers no
// interceptors, so every click goes on.
package com.tuya.smart.camera.base.intercept;

public class PanelActionIntercept implements IPanelActionIntercept {
    @Override
    public void isInterceptClick(String id, InterceptCallback callback) {
        callback.onContinue();
    }
}
