/*
 * Binds code-scanned devices to the current home over GPRS or NB-IoT and drives the screen through
 * IDeviceScanView. Each bind shows loading, hands the home id, code and time zone to the
 * DeviceBindModel, and on success looks up the new device, reports it to BindDeviceManager and
 * shows a success fragment. Failures hide loading and surface the message. onDestroy releases the
 * model and should be called when the view goes away.
 */
package com.tuya.smart.deviceconfig.tmobile.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.fragment.BindDeviceSuccessFragment;
import com.tuya.smart.deviceconfig.base.presenter.BindDeviceManager;
import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;
import com.tuya.smart.deviceconfig.data.imodel.IDeviceBindModel;
import com.tuya.smart.deviceconfig.data.model.DeviceBindModel;
import com.tuya.smart.deviceconfig.tmobile.iview.IDeviceScanView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.CommonUtil;
import com.tuya.smart.utils.ToastUtil;

/**
 * 有码设备绑定P层
 */
public class DeviceMobileScanConfigPresenter {

    private IDeviceBindModel mModel;
    private Context mContext;
    private IDeviceScanView mView;

    public DeviceMobileScanConfigPresenter(Context context, IDeviceScanView view){
        this.mContext = context;
        this.mView = view;
        // The model is created here and never replaced, so onDestroy always has one to release.
        mModel = new DeviceBindModel();
    }

    /**
     * GPRS 绑定
     * @param code
     */
    public void bindGprsDevice(String code){
        mView.showLoading();
        // The device is bound to whichever home TuyaDeviceActivatorImpl reports as current at call
        // time.
        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        mModel.bindGprsDevice(homeId, code , CommonUtil.getTimeZone(), new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                mView.hideLoading();
                // The success result is cast to String and used as the device id for the cached
                // device lookup, so the model must deliver an id string here.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean((String) result);
                BindDeviceManager.getInstance().configDevSuccess(deviceBean);
                showSuccessFragment();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                mView.hideLoading();
                // GPRS failures only show a toast, while NB-IoT failures below go to the view's
                // failure screen.
                ToastUtil.showToast(mContext, errMsg);
            }
        });
    }
    /**
     * Nboit绑定
     * @param code
     */
    public void bindNboitDevice(String code){
        mView.showLoading();
        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        // This method is named bindNboitDevice but calls the model's bindNbiotDevice; otherwise it
        // follows the same flow as bindGprsDevice.
        mModel.bindNbiotDevice(homeId, code, CommonUtil.getTimeZone(), new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                mView.hideLoading();
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean((String) result);
                BindDeviceManager.getInstance().configDevSuccess(deviceBean);
                showSuccessFragment();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                mView.hideLoading();
                showBindFailureView(errMsg);
            }
        });
    }
    /**
     * The null check guards the call, though the constructor always sets mModel.
     */
    public void onDestroy(){
        if (mModel != null){
            mModel.onDestroy();
        }
    }

    private void showBindFailureView(String error){
        mView.showFailureView(error);
    }

    /**
     * 启动后置扫码页面
     * @param from
     */
    public void startScan(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_source_from", from);
        // The routed "scan" page receives the caller's source under the key "extra_source_from".
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "scan").putExtras(bundle));
    }

    /**
     * 展示配网成功的Framgent
     */
    private void showSuccessFragment() {
        BindDeviceSuccessFragment fragment = new BindDeviceSuccessFragment();
        Bundle bundle = new Bundle();
        // The fragment is told through "update_toolbar" to update the toolbar before the view
        // displays it.
        bundle.putBoolean("update_toolbar", true);
        fragment.setArguments(bundle);
        mView.showSuccessView(fragment);

    }
}
