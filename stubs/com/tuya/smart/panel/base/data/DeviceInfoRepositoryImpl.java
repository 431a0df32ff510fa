// Stand-in for the vendor panel's DeviceInfoRepositoryImpl (not served by any registry): a device's picture, asked of the cloud.
package com.tuya.smart.panel.base.data;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.io.File;

public class DeviceInfoRepositoryImpl extends Business {
    public DeviceInfoRepositoryImpl(Context context) {
    }

    public void isDefaultIcon(String devId, ResultListener<Boolean> listener) {
        asyncRequest(params("device.icon.is.default", devId), Boolean.class, listener);
    }

    public void resetDefaultIcon(String devId, ResultListener<String> listener) {
        asyncRequest(params("device.icon.reset", devId), String.class, listener);
    }

    public void uploadIcon(String devId, File file, ResultListener<String> listener) {
        ApiParams params = params("device.icon.upload", devId);
        params.putPostData("file", file.getAbsolutePath());
        asyncRequest(params, String.class, listener);
    }

    private static ApiParams params(String api, String devId) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }
}
