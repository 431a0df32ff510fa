// Stand-in for the vendor's UploadFileModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.rpc.model;

import android.content.Context;
import java.io.File;

public class UploadFileModel {
    public UploadFileModel(Context a0, Object a1) {
    }
    public void onDestroy() {}
    public void upload(String a0, File a1, String a2, String a3, Object a4) {}
    public static class FileUploadData {
        public Object endUri;
    }
}
