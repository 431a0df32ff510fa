// Stand-in for the vendor panel's ModifyDevInfoInteractor (not served by any registry): changes of a device's picture.
package com.tuya.smart.panel.base.interactor;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;

public interface ModifyDevInfoInteractor {
    interface ModifyDeviceImgCallback {
        void onModifyDeviceImgSuccess(String path);

        void onModifyDeviceImgFailure();
    }

    void isDefaultIcon(String devId, ITuyaDataCallback<Boolean> callback);

    void resetDefaultIcon(String devId, ITuyaDataCallback<String> callback);

    void modifyDeviceImg(String devId, String name, File file, ModifyDeviceImgCallback callback);
}
