/*
 * Asks DataAreaSelectModel for region lists, service and privacy texts, and region switches, and
 * turns the model's results into view calls. The model is built with the presenter's mHandler. Its
 * results come back as Messages whose what matches the MSG_ constants and whose obj is a Result.
 * handleMessage maps each one to a view call or to an error tip, and onDestroy tears the model
 * down with the presenter.
 */
package com.tuya.smart.login_country.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.login_country.model.DataAreaSelectModel;
import com.tuya.smart.login_country.view.IDataAreaSelectView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;

public class DataAreaSelectPresenter extends BasePresenter {

    /**
     * Codes 14 to 20 are the only what values handleMessage acts on. Any other value falls through
     * the default branch and on to the base handler.
     */
    public static final int MSG_GET_REGION_LIST_ERROR = 14;

    public static final int MSG_GET_REGION_LIST_SUC = 15;

    public static final int MSG_GET_SERVICE_SUC = 16;
    public static final int MSG_GET_PRIVACY_SUC = 17;
    public static final int MSG_GET_SERVICE_PRIVACY_FAIL = 18;
    public static final int MSG_SWITCH_REGION_SUC = 19;
    public static final int MSG_SWITCH_REGION_FAIL = 20;
    private Context mContext;
    private DataAreaSelectModel mModel;
    private IDataAreaSelectView mView;


    public DataAreaSelectPresenter(Context context,IDataAreaSelectView view) {
        this.mContext = context;
        this.mView=view;
        mModel = new DataAreaSelectModel(context, mHandler);
    }

    public void getRegionList(String countryCode) {
        mModel.getRegionList(countryCode);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_GET_REGION_LIST_SUC:
                Result result=(Result)msg.obj;
                Region region=(Region) result.getObj();
                mView.showRegionData(region);
                break;


            case MSG_GET_REGION_LIST_ERROR:
                result=(Result) msg.obj;
                // Only the region-list failure hides the in-page loading view before it shows the
                // network error tip.
                ProgressUtils.hideLoadingViewInPage();
                NetworkErrorHandler.showErrorTip(mContext,result.errorCode,result.error);
                break;
            case MSG_GET_SERVICE_SUC:
                result=(Result) msg.obj;
                // Service text is reported with type 2 and privacy text (below) with type 1, so
                // the view tells the two apart by that number.
                mView.onServiceResult((String)result.getObj(),2);
                break;
            case MSG_GET_PRIVACY_SUC:
                result=(Result) msg.obj;
                mView.onServiceResult((String)result.getObj(),1);
                break;
            case MSG_GET_SERVICE_PRIVACY_FAIL:
                result=(Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext,result.errorCode,result.error);
                break;
            case MSG_SWITCH_REGION_SUC:
                result=(Result) msg.obj;
                mView.switchRegionSuc();
                break;
            case MSG_SWITCH_REGION_FAIL:
                result=(Result) msg.obj;
                // A failed switch passes the Result's error code and message straight to the view
                // instead of showing a tip here.
                mView.switchRegionError(result.getErrorCode(),result.getError());
                break;



            default:
                break;
        }
        // After its own dispatch, every message still goes to BasePresenter.handleMessage, and
        // that return value is passed back.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    public void getService(String countryCode) {
        mModel.getService(countryCode);
    }
    public void getPrivacy(String countryCode){
        mModel.getPrivacy(countryCode);

    }
    public void changeRegion(String countryCode){
        mModel.changeRegion(countryCode);
    }
}
