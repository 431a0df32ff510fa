// Stand-in for the vendor's UploadFileModel (not served by any registry): uploads a file where the cloud's signed address says and
// reports the remote address (1004) or the failure (1003) to the presenter's handler.
package com.tuya.smart.rpc.model;

import android.content.Context;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuyasmart.stencil.business.ClientBusiness;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

public class UploadFileModel extends BaseModel {
    public static class FileUploadData {
        public String endUri;
        public String cloudKey;
    }

    private final ClientBusiness business = new ClientBusiness();

    public UploadFileModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void upload(String fileName, File file, String type, String bizType, Runnable done) {
        business.getStorageUploadSign(fileName, type, "PUT", bizType, new Business.ResultListener<StorageSign>() {
            @Override
            public void onFailure(BusinessResponse response, StorageSign sign, String api) {
                resultError(1003, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, StorageSign sign, String api) {
                new Thread(() -> put(sign, file, done)).start();
            }
        });
    }

    private void put(StorageSign sign, File file, Runnable done) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(sign.getUrl()).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            if (sign.getHeaders() != null) {
                for (Map.Entry<String, String> h : sign.getHeaders().entrySet()) connection.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 != 2) {
                resultError(1003, String.valueOf(code), "upload failed");
                return;
            }
            String path = sign.getUrl().split("\\?")[0];
            FileUploadData data = new FileUploadData();
            data.endUri = path.substring(0, path.lastIndexOf('/') + 1);
            data.cloudKey = path.substring(path.lastIndexOf('/') + 1);
            resultSuccess(1004, data);
            if (done != null) done.run();
        } catch (Exception e) {
            resultError(1003, "UPLOAD_FAILED", e.getMessage());
        }
    }
}
