// Stand-in for the vendor panel's GroupInfoRepositoryImpl (not served by any registry): a group's picture, asked of the cloud.
package com.tuya.smart.panel.base.data;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.io.File;

public class GroupInfoRepositoryImpl extends Business {
    public GroupInfoRepositoryImpl(Context context) {
    }

    public void uploadIcon(long groupId, File file, ResultListener<String> listener) {
        ApiParams params = new ApiParams("group.icon.upload", "1.0");
        params.putPostData("groupId", groupId);
        params.putPostData("file", file.getAbsolutePath());
        asyncRequest(params, String.class, listener);
    }
}
