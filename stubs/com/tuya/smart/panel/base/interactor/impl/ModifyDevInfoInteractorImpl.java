// Stand-in for the vendor panel's ModifyDevInfoInteractorImpl (not served by any registry): a device's picture through its repository.
package com.tuya.smart.panel.base.interactor.impl;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.data.DeviceInfoRepositoryImpl;
import com.tuya.smart.panel.base.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;

public class ModifyDevInfoInteractorImpl implements ModifyDevInfoInteractor {
    private final DeviceInfoRepositoryImpl repository;

    public ModifyDevInfoInteractorImpl(DeviceInfoRepositoryImpl repository) {
        this.repository = repository;
    }

    private static <T> Business.ResultListener<T> to(ITuyaDataCallback<T> callback) {
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String api) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String api) {
                callback.onSuccess(result);
            }
        };
    }

    @Override
    public void isDefaultIcon(String devId, ITuyaDataCallback<Boolean> callback) {
        repository.isDefaultIcon(devId, to(callback));
    }

    @Override
    public void resetDefaultIcon(String devId, ITuyaDataCallback<String> callback) {
        repository.resetDefaultIcon(devId, to(callback));
    }

    @Override
    public void modifyDeviceImg(String devId, String name, File file, ModifyDeviceImgCallback callback) {
        repository.uploadIcon(devId, file, to(new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String path) {
                callback.onModifyDeviceImgSuccess(path);
            }

            @Override
            public void onError(String code, String error) {
                callback.onModifyDeviceImgFailure();
            }
        }));
    }
}
