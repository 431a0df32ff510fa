// Stand-in for the vendor camera bundle's IWifiLinkingView (not served by any registry).
package com.tuya.smart.camera.wifiswitch.view;

public interface IWifiLinkingView {
    void linkSuccess();

    void linkFail();
}
