/*
 * Uploads a member avatar image in two steps. It first asks the server, through ClientBusiness,
 * for a signed storage upload for the given path, typed "image", method PUT and scope "avatar". On
 * success it PUTs the file straight to the signed URL with OkHttp, using the headers that the sign
 * step returned. A failure in either step is reported through resultError with the what code
 * 10000, and the ClientBusiness is created lazily and released in onDestroy.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuyasmart.stencil.business.ClientBusiness;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FamilyMemberAvatarModel extends BaseModel {

    public static final int WHAT_USER_UPDATE_SUCCESS = 0x4E21;
    private ClientBusiness mBusiness;

    public FamilyMemberAvatarModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Lazy creation means a model that never uploads never creates a ClientBusiness, which is why
     * onDestroy checks the field for null.
     */
    private ClientBusiness clientBusiness() {
        if (mBusiness == null) {
            mBusiness = new ClientBusiness();
        }
        return mBusiness;
    }

    public void upload(String path, final File file) {
        clientBusiness().getStorageUploadSign(path, "image", "PUT", "avatar",
                new Business.ResultListener<StorageSign>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, StorageSign storageSign, String s) {
                        // Both failure paths use the same what code 10000, so a receiver cannot
                        // tell a signing failure from a transfer failure.
                        resultError(10000, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, StorageSign storageSign, String s) {
                        imageUpload(storageSign, file, path);
                    }
                });

    }

    @Override
    public void onDestroy() {
        if (null != mBusiness) {
            mBusiness.onDestroy();
        }
    }

    private void imageUpload(StorageSign storageSign, File file, String fileName) {

        // The Content-Type from the sign response serves both as the body media type and as an
        // explicit header, and Authorization and Date are copied from that response unchanged.
        MediaType contentType = MediaType.parse(storageSign.getHeaders().get("Content-Type"));

        Request.Builder builder = new Request.Builder()
                .url(storageSign.getUrl())
                .put(RequestBody.create(contentType, file))
                .addHeader("Content-Type", storageSign.getHeaders().get("Content-Type"))
                .addHeader("Authorization", storageSign.getHeaders().get("Authorization"))
                .addHeader("Date", storageSign.getHeaders().get("Date"));
        Request request = builder.build();

        TuyaSmartNetWork.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures pass the exception message as both the error code and the error
                // text.
                resultError(10000, e.getMessage(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }
}
