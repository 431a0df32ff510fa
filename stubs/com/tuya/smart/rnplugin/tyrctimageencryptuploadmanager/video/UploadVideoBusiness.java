// Stand-in for the vendor upload plug-in's UploadVideoBusiness (not served by any registry): asks the cloud where to
// store a device's video.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign;

public class UploadVideoBusiness extends Business {

    public void getVideoStoragePath(String devId, String fileName, String suffix, long size, ResultListener<StorageSign> listener) {
        ApiParams params = new ApiParams("tuya.m.photo.file.path", "1.0");
        JSONObject data = new JSONObject();
        data.put("devId", devId);
        data.put("fileName", fileName);
        data.put("suffix", suffix);
        data.put("size", size);
        params.setPostData(data);
        asyncRequest(params, StorageSign.class, listener);
    }
}
