// Stand-in for the vendor camera bundle's IPanelActionIntercept (not served by any registry): may stop a panel click.
package com.tuya.smart.camera.base.intercept;

public interface IPanelActionIntercept {
    void isInterceptClick(String id, InterceptCallback callback);
}
