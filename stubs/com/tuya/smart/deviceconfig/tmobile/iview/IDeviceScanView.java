// Stand-in for the vendor pairing bundle's IDeviceScanView (not served by any registry): the screen binding a scanned GPRS/NB-IoT device.
package com.tuya.smart.deviceconfig.tmobile.iview;

import com.tuya.smart.deviceconfig.base.fragment.BindDeviceSuccessFragment;

public interface IDeviceScanView {
    void showLoading();

    void hideLoading();

    void showFailureView(String msg);

    void showSuccessView(BindDeviceSuccessFragment fragment);
}
