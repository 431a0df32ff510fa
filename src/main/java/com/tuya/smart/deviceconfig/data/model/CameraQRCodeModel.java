/*
 * Builds a camera activator from the Wi-Fi name, password and pairing token, then asks it to
 * create a QR code. The resulting URL, or the error code and message, is relayed to the
 * IDataCallBack. The activator is created and used within the call and is not kept, so this class
 * cannot stop it later.
 */
package com.tuya.smart.deviceconfig.data.model;

import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;
import com.tuya.smart.deviceconfig.data.imodel.ICameraQRCodeModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraQRCodeModel implements ICameraQRCodeModel {
    @Override
    public void createQRCodeUrl(String ssid, String wifiPassword, String token, final IDataCallBack callBack) {
        TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(new TuyaCameraActivatorBuilder()
                .setSsid(ssid)
                .setPassword(wifiPassword)
                .setToken(token)
                .setListener(new ITuyaSmartCameraActivatorListener() {
                    @Override
                    public void onQRCodeSuccess(String qrcodeUrl) {
                        callBack.onSuccess(qrcodeUrl);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callBack.onError(errorCode, errorMsg);
                    }

                    // Activation success is ignored: callBack receives nothing when the device
                    // activates, only the QR code URL or an error.
                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {

                    }
                })).createQRCode();
    }
}
