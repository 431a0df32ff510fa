/*
 * Loads details for the device whose id arrives in the hosting activity's intent, through
 * DevInfoModel. The model replies with handler messages that handleMessage routes: 1 shows an
 * error tip, and 2 hands the result list to the view. It can also copy text to the system
 * clipboard.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.base.model.DevInfoModel;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.panel.base.view.IDevInfoView;

import java.util.ArrayList;

public class DevInfoPresenter extends BasePresenter {

    private final IDevInfoView mView;
    private Context mContext;
    private IDevInfoModel mModel;

    public DevInfoPresenter(Context context, IDevInfoView view) {
        this.mContext = context;
        this.mView = view;
        // mHandler comes from BasePresenter, so the model's replies arrive in handleMessage below.
        this.mModel = new DevInfoModel(context, mHandler);
    }

    public void getData() {
        Intent intent = ((Activity) mContext).getIntent();
        String devId = intent.getStringExtra("intent_devid");
        // A missing or empty id sends no query, and the view is never updated.
        if (!TextUtils.isEmpty(devId)) {
            mModel.getData(devId);
        }
    }

    public void clipDevInfo(String text) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held before with plain text.
        ClipData mClipData = ClipData.newPlainText("Tuya", text);
        cm.setPrimaryClip(mClipData);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // query failed
            case 1:
                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
            // query succeeded
            case 2:
                ArrayList data = (ArrayList) ((Result) msg.obj).getObj();
                mView.updateData(data);
                break;
            default:
                break;
        }
        // Every message, handled or not, also goes to the superclass.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is released after the base presenter.
        mModel.onDestroy();
    }
}
