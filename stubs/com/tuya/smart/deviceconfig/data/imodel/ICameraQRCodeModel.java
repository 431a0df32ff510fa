// Stand-in for the vendor pairing bundle's ICameraQRCodeModel (not served by any registry): makes the QR code a camera scans to pair.
package com.tuya.smart.deviceconfig.data.imodel;

import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;

public interface ICameraQRCodeModel {
    void createQRCodeUrl(String ssid, String password, String token, IDataCallBack callBack);
}
