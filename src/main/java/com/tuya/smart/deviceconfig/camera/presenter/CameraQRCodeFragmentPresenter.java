/*
 * Drives the camera QR-code pairing screen. The constructor reads the Wi-Fi name, password and
 * token from a Bundle. createQRCode() asks the model to turn those values into a URL, and its
 * callback renders that URL as a bitmap sized to the screen, then passes it to the view on the UI
 * thread. startBind() hands the same three values to the config-and-result screen, picking the
 * mode by whether the SSID is empty, and then finishes the host activity. The context must be an
 * Activity, since it is cast and later used for runOnUiThread and finish.
 */
package com.tuya.smart.deviceconfig.camera.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.deviceconfig.camera.activity.CameraConfigHelpActivity;
import com.tuya.smart.deviceconfig.camera.view.ICameraView;
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum;
import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;
import com.tuya.smart.deviceconfig.data.imodel.ICameraQRCodeModel;
import com.tuya.smart.deviceconfig.data.model.CameraQRCodeModel;
import com.tuya.smart.deviceconfig.utils.QrCodeUtils;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.utils.DensityUtil;
import com.tuya.smart.utils.ToastUtil;

public class CameraQRCodeFragmentPresenter extends BasePresenter {
    protected ITuyaCameraDevActivator mTuyaActivator;

    private ICameraView mView;
    private Activity context;

    private String mSsid;
    private String mPass;
    private String mToken;

    private ICameraQRCodeModel mModel;

    public CameraQRCodeFragmentPresenter(Context context,
                                         ICameraView iView,
                                         Bundle bundle) {
        super(context);
        this.mView = iView;
        // The cast throws ClassCastException when the presenter is built with a non-Activity
        // context.
        this.context = (Activity)context;
        mModel = new CameraQRCodeModel();

        // Bundle.getString returns null for a missing key, so each of these fields may be null.
        mSsid = bundle.getString("camera_config_ssid");
        mPass = bundle.getString("camera_config_pass");
        mToken = bundle.getString("camera_config_token");
    }

    public void createQRCode() {
        mModel.createQRCodeUrl(mSsid, mPass, mToken, new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The model's result is cast to String and routed to the rendering overload below.
                createQRCode((String)object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(context, errorMsg);
            }
        });
    }

    public void gotoHelpActivity(Context context) {
        Intent intent = new Intent(context, CameraConfigHelpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startBind() {
        ConfigModeEnum mode;
        // TextUtils.isEmpty treats null and "" alike, so a missing SSID selects QC_NO_WIFI (0x0B)
        // and any other value selects QC (0x04).
        if (TextUtils.isEmpty(mSsid)) {
            mode = ConfigModeEnum.QC_NO_WIFI;
        }
        else {
            mode = ConfigModeEnum.QC;
        }

        DeviceConfigAndResultActivity.Companion.actionStart(context, mSsid, mPass, mToken, mode);
        context.finish();
    }

    public void createQRCode(String url) {
        // Width is the screen width minus 50dp in pixels; for example, a 1080-pixel screen where
        // 50dp is 150 pixels gives 930.
        int width = DensityUtil.getScreenDispalyWidth(context)
                - DensityUtil.dip2px(context, 50);
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeUtils.createQRCode(url, width);
        }
        catch (WriterException e) {
            // On failure the bitmap stays null, and that null is still sent to the view.
            e.printStackTrace();
        }

        final Bitmap finalBitmap = bitmap;
        // Posting to the UI thread lets showQRCode touch views whichever thread delivered the
        // model callback.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.showQRCode(finalBitmap);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activator is released only when one has been set.
        if (mTuyaActivator != null) {
            mTuyaActivator.onDestroy();
        }
    }
}
