// Stand-in for the vendor's ClientBusiness (not served by any registry): the signed upload address for a file, asked of the cloud.
package com.tuyasmart.stencil.business;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class ClientBusiness extends Business {
    public void getStorageUploadSign(String path, String type, String method, String bizType, ResultListener<StorageSign> listener) {
        ApiParams params = new ApiParams("storage.upload.sign", "1.0");
        params.putPostData("path", path);
        params.putPostData("type", type);
        params.putPostData("method", method);
        params.putPostData("bizType", bizType);
        asyncRequest(params, StorageSign.class, listener);
    }
}
