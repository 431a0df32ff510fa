// Stand-in for the vendor pairing bundle's BindDevicePresenter (not served by any registry): a bind's steps (found, bound, done or failed) shown on its page, with the Wi-Fi and token from the page's arguments; the way of binding is the subclass's.
package com.tuya.smart.deviceconfig.base.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;

import java.util.Collections;

public abstract class BindDevicePresenter extends BasePresenter {
    protected final Activity mActivity;
    protected final IBindDeviceView mView;
    protected final String mSsid;
    protected final String mPassword;
    protected final String mToken;

    public BindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity);
        mActivity = activity;
        mView = view;
        mSsid = fragment.getArguments().getString("INTENT_CONFIG_DEV_SSID");
        mPassword = fragment.getArguments().getString("INTENT_CONFIG_DEV_PASSWORD");
        mToken = fragment.getArguments().getString("INTENT_CONFIG_DEV_TOKEN");
    }

    public void startConfig() {
        mView.showStep(0);
    }

    public abstract void stopConfig();

    protected void onFindDevSuccess(String devId) {
        mView.showStep(1);
    }

    protected void onBindSuccess(String devId) {
        mView.showStep(2);
    }

    protected void onConfigSuccess(String devId) {
        mView.showStep(3);
        TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(devId));
    }

    public void onConfigFailure(String errorCode, String errorMsg) {
        mView.showFailure(errorCode, errorMsg);
    }
}
