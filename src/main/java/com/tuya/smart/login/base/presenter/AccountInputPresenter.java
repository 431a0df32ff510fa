/*
 * Drives an account-input screen: it keeps the selected country (name, phone code, flag URL), lets
 * the user pick another, requests verification codes and routes activity results. Country state
 * comes either from CountryUtils or from the code and name given to the constructor, and is
 * replaced when the country picker returns. Each code request reports through a callback that
 * posts MSG_SEND_VALIDATE_CODE_SUCCESS or MSG_SEND_VALIDATE_CODE_ERROR to mHandler, so the view is
 * updated in handleMessage rather than inside the callback. onDestroy releases the LoginBusiness
 * instance.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.view.IAccountInputView;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login_country.activity.CountryListActivity;
import com.tuya.smart.login_country.utils.CountryUtils;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.MessageUtil;

public class AccountInputPresenter extends BasePresenter {
    private IAccountInputView mView;

    private Activity mContext;

    public static final String TAG = "AccountInputPresenter";

    private String mCountryCode;
    private static final String KEY_PHONE = "phone";
    private static final String KEY_COUNTRY_CODE = "country_code";

    public static final int MSG_SEND_VALIDATE_CODE_SUCCESS = 12;
    public static final int MSG_SEND_VALIDATE_CODE_ERROR = 13;

    private static final int REQUEST_COUNTRY_CODE = 998;
    private static final int REQUEST_CONFIRM = 999;
    private LoginBusiness mBusiness;

    public static final int REQUEST_BIND_PHONE = 1001;
    private String mCountryName;
    private String mFlagUrl;

    /**
     * mView must be assigned before initCountryInfo, because that method pushes the resolved
     * country into the view straight away.
     */
    public AccountInputPresenter(Activity context, IAccountInputView view) {
        this.mContext = context;
        this.mView = view;
        initCountryInfo();
        mBusiness = new LoginBusiness();
    }

    /**
     * Takes the caller's code and name without consulting CountryUtils, so mFlagUrl stays null and
     * the view receives a null flag URL.
     */
    public AccountInputPresenter(Activity act, IAccountInputView view, String code, String name) {
        this.mContext = act;
        this.mView = view;
        view.setCountryInfo(name, code, null, true);
        mBusiness = new LoginBusiness();
        mCountryCode = code;
        mCountryName = name;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    /**
     * Passes true as the last argument to the view, whereas the picker-result path in
     * onActivityResult passes false.
     */
    private void initCountryInfo() {
        CountryData countryData = CountryUtils.getCountryData(mContext);
        mCountryName = countryData.getCountryName();
        mCountryCode = countryData.getCountryCode();
        mFlagUrl = countryData.getCountryFlagUrl();
        mView.setCountryInfo(mCountryName, mCountryCode, mFlagUrl, true);
        L.i(TAG, mCountryCode);
    }

    /**
     * The current phone code goes out as an extra, and the picker's reply comes back through
     * onActivityResult under REQUEST_COUNTRY_CODE.
     */
    public void selectCountry() {
        Intent intent = new Intent(mContext, CountryListActivity.class);
        intent.putExtra(KEY_COUNTRY_CODE, mCountryCode);
        mContext.startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }

    /**
     * The hosting activity must forward its results here. Only RESULT_OK changes anything. Other
     * result codes and unlisted request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.d(TAG, "onActivityResult " + requestCode  + "   " + resultCode);
        switch (requestCode) {
            // Request code 1 falls through and is handled exactly like REQUEST_COUNTRY_CODE. data
            // is read without a null check, so a RESULT_OK reply must carry an Intent with
            // COUNTRY_NAME, PHONE_CODE and flag_url extras.
            case 1:
            case REQUEST_COUNTRY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    mCountryName = data.getStringExtra("COUNTRY_NAME");
                    mCountryCode = data.getStringExtra("PHONE_CODE");
                    mFlagUrl = data.getStringExtra("flag_url");
                    mView.setCountryInfo(mCountryName, mCountryCode, mFlagUrl, false);
                }
                break;

            case REQUEST_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    mContext.finish();
                }
                break;

            case REQUEST_BIND_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    // Returns the account and phone code currently shown in the view, not
                    // mCountryCode, to this activity's caller. The keys are the same strings as
                    // KEY_PHONE and KEY_COUNTRY_CODE.
                    intent.putExtra("phone", mView.getAccount());
                    intent.putExtra("country_code", mView.getCountryCode());
                    mContext.setResult(Activity.RESULT_OK, intent);
                    ActivityUtils.back(mContext, 1);
                }
                break;

            case 140:
                if (resultCode == Activity.RESULT_OK) {
                    mContext.setResult(Activity.RESULT_OK);
                    ActivityUtils.back(mContext, 1);
                }
                break;
        }
    }

    /**
     * Takes the same path as mobileCodeGet. The loading state is not switched on here, but
     * handleMessage still switches it off.
     */
    public void emailCodeGet(String countryCode, String email, int type) {
         sendVerifyCodeWithUserName(countryCode,email,type);
    }

    /**
     * Both callbacks only post a message and never touch the view directly. type is passed through
     * to the SDK unchanged.
     */
    private void sendVerifyCodeWithUserName(String countryCode, String userName, final int type){

        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(userName, "",countryCode, type, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i(TAG, "codeGetListene " + errorCode + "   " + errorMessage);
                Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, errorCode, errorMessage);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 发送绑定手机验证码
     */
    public void sendBindVerifyCode(String areaCode,String phoneNumber){
        // Loading is turned on before the request and turned off in handleMessage when either
        // result message arrives.
        mView.btnLoading(true);

        TuyaHomeSdk.getUserInstance().sendBindVerifyCode(areaCode, phoneNumber, new IResultCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }

            @Override
            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 发送绑定邮箱验证码
     */
    public void sendBindEmailVerifyCode(String countryCode, final String email) {
        mView.btnLoading(true);

        // Goes through LoginBusiness rather than the SDK user instance. On failure, the error code
        // and message are copied from the BusinessResponse into the error message.
        mBusiness.sendBindemailValidateCode(countryCode, email, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }
        });
    }

    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
            L.i(TAG, "codeGetListene " + bizResponse.getErrorMsg() + "   " + bizResponse.getErrorCode());
            Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
            L.i(TAG, "onSuccess:" + bizResponse.getErrorMsg());
            Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            mHandler.sendMessage(msg);
        }
    };

    public void mobileCodeGet(String countryCode, String phone, int type) {
        sendVerifyCodeWithUserName(countryCode,phone,type);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, including ones only super handles, so any message ends the
        // loading state.
        mView.btnLoading(false);
        switch (msg.what) {
            case MSG_SEND_VALIDATE_CODE_SUCCESS:
                mView.gotoVertifyCodeActivity();
                break;

            case MSG_SEND_VALIDATE_CODE_ERROR:
                // msg.obj is the Result built by MessageUtil.getCallFailMessage in the error
                // callbacks above.
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBusiness != null) {
            mBusiness.onDestroy();
        }
    }
}
