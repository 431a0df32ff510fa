/*
 * Loads the child devices that can be added under a gateway and hands them to a view. queryList
 * looks up the gateway in the SDK's cached data and asks the model for its product's list. The
 * model's replies come back as messages to handleMessage, which hides the loading indicator and
 * then shows either the list or an error toast.
 */
package com.tuya.smart.deviceconfig.wired.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wired.model.AddChildDevModel;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ProgressUtil;

public class AddChildDevPresenter extends BasePresenter {
    private Context mContext;
    private IAddChild.IAddChildDevModel mModel;
    private IAddChild.IAddChildDevView mView;

    public AddChildDevPresenter(Context context, IAddChild.IAddChildDevView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        // The model gets the presenter's inherited handler, and that handler is how its results
        // reach handleMessage.
        this.mModel = new AddChildDevModel(mContext, mHandler);
    }

    public void queryList(String devId){
        ProgressUtil.showLoading(this.mContext, R.string.loading);
        DeviceBean gwDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // No request is made when the gateway is missing from the cache or has no product info.
        if (gwDevice!=null && gwDevice.getProductBean()!=null){
            mModel.requestData(gwDevice.getProductId());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 0 means the model's list is ready; what 1 carries a Result whose error text is
        // shown. Any other code goes straight to the base class.
        switch (msg.what){
            case 0:
                ProgressUtil.hideLoading();
                mView.updateList(mModel.getList());
                break;
            case 1:
                ProgressUtil.hideLoading();
                Result result = (Result) msg.obj;
                mView.showToast(result.getError());
                break;
        }
        return super.handleMessage(msg);
    }
}
