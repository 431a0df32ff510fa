/*
 * Lets the user pick a local image, crop it to a small square and upload it as a member avatar.
 * selectAvatar shows a bottom dialog whose one action opens CropActivity for a result.
 * onActivityResult takes the crop result: if storage read permission is already granted,
 * saveBitmap writes the bitmap to a cache file and starts the upload. Otherwise the intent waits
 * in mImageData until saveFile replays it. Upload outcomes return through handleMessage, which
 * hides the loading indicator and either shows a failure toast or passes the file name and remote
 * address to the view.
 */
package com.tuya.smart.familymember.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.familymember.R;
import com.tuya.smart.familymember.view.IUploadAvatarView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.rpc.model.UploadFileModel;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.provider.TuyaGWDetailContentProvider;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.DialogUtil;
import com.tuyasmart.stencil.utils.ImageUtil;
import com.tuyasmart.stencil.utils.StorageUtil;

import java.io.File;

public class ChangeAvatarPresenter extends BasePresenter {
    private Context mContext;
    /**
     * Request code shared by cropImage and onActivityResult; changing one without the other means
     * the crop result is never handled.
     */
    public static final int CHOOSE_FROM_LOCAL = 0x02;
    /**
     * Request code passed to checkSinglePermission when storage read permission is requested.
     */
    public static final int READ_EXTERNAL_CODE = 0x03;
    /**
     * Sent as both outputX and outputY to the crop screen, so the crop requested is square.
     */
    private final static int SQUARE = 50;
    private UploadFileModel mUploadAvatarModel;
    private IUploadAvatarView mUploadAvatarView;
    /**
     * Name of the last avatar file written; handleMessage passes it to the view when the upload
     * succeeds.
     */
    private String headPicFileName;
    private String headPicFilePath;
    /**
     * Crop result held back while storage permission is missing. It is cleared once replayed or
     * when the presenter is destroyed.
     */
    private Intent mImageData;

    public ChangeAvatarPresenter(Context context, IUploadAvatarView uploadAvatarView) {
        super(context);
        mContext = context;
        mUploadAvatarModel = new UploadFileModel(context, mHandler);
        mUploadAvatarView = uploadAvatarView;
    }

    public void selectAvatar() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_choose_image_source, null);
        final Dialog dialog = new Dialog(mContext, R.style.Theme_CustomDialog_Animation_Fullscreen);
        // The camera option is hidden, so choosing from the album is the only way forward.
        view.findViewById(R.id.choose_from_camera).setVisibility(View.GONE);
        view.findViewById(R.id.choose_from_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage(null);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.choose_from_local).setContentDescription(mContext.getString(R.string.auto_test_member_details_album));
        view.findViewById(R.id.choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DialogUtil.customBottomDialog(dialog, view, mContext);
    }

    /**
     * The bitmap is expected under the "data" extra, which cropImage requests through return-data.
     * A null intent or missing extras throws inside the try, and the method then returns without a
     * toast.
     */
    public void saveBitmap(Intent data) {
        Bitmap photo;
        try {
            photo = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (photo != null) {
            byte[] bytes = ImageUtil.compressImageOnByteArray(photo, 200);

            User user = TuyaHomeSdk.getUserInstance().getUser();
            String uid = null;

            if (user != null) {
                uid = user.getUid();
            }

            // Example: uid "u1" and timestamp 12345 give "u1-12345.jpg". With no logged-in user,
            // string concatenation produces "null-12345.jpg".
            headPicFileName = uid + "-" + TimeStampManager.instance().getCurrentTimeStamp() + ".jpg";
            headPicFilePath = getHeadPicTempFilename(headPicFileName);
            // The upload starts only if the bytes were written to disk; otherwise the same failure
            // toast is shown as for a missing bitmap.
            if (FileUtil.byteToFile(bytes, headPicFilePath)) {
                File file = new File(headPicFilePath);
                mUploadAvatarModel.upload(headPicFileName, file, "image", "memberavatar", null);
            } else {
                ToastUtil.showToast(mContext, R.string.image_load_failure);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.image_load_failure);
        }
    }

    /**
     * A waiting crop result is replayed at most once, because mImageData is cleared after use.
     * Nothing happens when no result is waiting.
     */
    public void saveFile() {
        Intent tmp = mImageData;
        if (tmp != null) {
            saveBitmap(tmp);
            mImageData = null;
        }
    }

    /**
     * Only the crop request code is handled. Whatever intent comes back goes to saveBitmap, whose
     * own checks deal with a missing bitmap.
     */
    public void onActivityResult(int request, int resultCode, Intent data) {
        if (request == CHOOSE_FROM_LOCAL) {
            // mContext must be an Activity here and in cropImage, or these casts fail.
            CheckPermissionUtils permissionUtils = new CheckPermissionUtils((Activity) mContext);
            if (permissionUtils.checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE)) {
                saveBitmap(data);
            } else {
                mImageData = data;
            }
        }
    }


    private void cropImage(File file) {
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        if (file != null) {
            intent.setData(Uri.fromFile(file));
        }
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", SQUARE);
        intent.putExtra("outputY", SQUARE);
        intent.setClass(mContext, CropActivity.class);
        ((Activity) mContext).startActivityForResult(intent, CHOOSE_FROM_LOCAL);
    }

    private String getHeadPicTempFilename(String name) {
        return getHeadPicPath() + name;
    }

    /**
     * The trailing separator lets getHeadPicTempFilename append the file name directly.
     */
    private String getHeadPicPath() {
        return StorageUtil.getTuyaDeletableCacheDirectory() + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hidden for every message, before the switch, so no outcome leaves the indicator showing.
        ProgressUtil.hideLoading();
        switch (msg.what) {
            case 1001:
            case 1003:
                ToastUtil.showToast(mContext, mContext.getString(R.string.image_load_failure));
                break;
            case 1004:
                Result uploadAvatar = (Result) msg.obj;
                UploadFileModel.FileUploadData data = (UploadFileModel.FileUploadData) uploadAvatar.obj;
                // The remote address is the upload's endUri followed by its cloudKey.
                mUploadAvatarView.avatarFileName(headPicFileName, data.endUri + data.cloudKey);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Dropping the waiting intent makes a later saveFile do nothing; the upload model is shut down
     * as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mImageData = null;
        if (mUploadAvatarModel != null) {
            mUploadAvatarModel.onDestroy();
        }
    }
}
