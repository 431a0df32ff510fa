/*
 * Runs a login screen's logic. The constructor loads the saved country into the view, registers
 * for close events and builds a model bound to this presenter's handler. Phone or email logins,
 * code requests and agreement lookups go through the model. Their callbacks and results come back
 * as handler messages, which handleMessage turns into view updates, saved country data, going to
 * the home flow or opening a web page. onDestroy must be called to unregister from the event bus
 * and release the model.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.event.LoginCloseEvent;
import com.tuya.smart.login.base.model.LoginCloseModel;
import com.tuya.smart.login.base.model.LoginModel;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.ILoginView;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.tuyasmart.stencil.app.GlobalConfig;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

/**
 * Implementing LoginCloseEvent lets any posted LoginCloseModel finish the host activity through
 * onEvent.
 */
public class LoginPresenter extends BasePresenter implements LoginCloseEvent {

    /**
     * What codes for the login callbacks; handleMessage also reacts to codes 101 to 104, which
     * this class never sends itself.
     */
    public static final int MSG_LOGIN_SUCCESS = 15;
    public static final int MSG_LOGIN_FAILURE = 16;
    protected ILoginView mView;
    /**
     * Holds the constructor's context cast to Activity, so passing a non-activity context throws
     * ClassCastException at construction.
     */
    protected Activity mContext;
    private LoginModel model;
    private String mCountryName;
    private String mCountryCode;
    private String mFlagUri;

    /**
     * Only failures matter here: an error is wrapped as a MSG_LOGIN_FAILURE message so the view is
     * updated from the handler rather than from the callback.
     */
    private IValidateCallback mIValidateCallback = new IValidateCallback() {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String errCode, String errMsg) {
            Message msg = MessageUtil.getCallFailMessage(MSG_LOGIN_FAILURE, errCode, errMsg);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * On success, a tempUnit of 1 or 2 sets the app's unit symbol; any other value leaves the
     * current unit unchanged.
     */
    ILoginCallback loginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(User user) {
            mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);

            // 1 = Celsius, 2 = Fahrenheit
            if (user.getTempUnit() == 1) {
                TemperatureUtils.setTempUnit("℃");
            } else if (user.getTempUnit() == 2) {
                TemperatureUtils.setTempUnit("℉");
            }

        }

        @Override
        public void onError(String errCode, String errMsg) {
            Message msg = MessageUtil.getCallFailMessage(MSG_LOGIN_FAILURE, errCode, errMsg);
            mHandler.sendMessage(msg);
        }
    };


    /**
     * The view must be assigned before initCountryInfo, which calls into it, and the model gets
     * mHandler so its results reach handleMessage.
     */
    public LoginPresenter(Context context, ILoginView view) {
        this.mContext = (Activity) context;
        this.mView = view;
        initCountryInfo();
        TuyaSmartSdk.getEventBus().register(this);
        model = new LoginModel(context, mHandler);
    }

    private void initCountryInfo() {
        // If no country service is registered, the country fields stay null and the view gets no
        // country until the picker returns one.
        LoginCountryService service = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(LoginCountryService.class.getName());
        if (service != null) {
            CountryData info = service.getCountryData(mContext);
            mCountryName = info.getCountryName();
            mCountryCode = info.getCountryCode();
            mFlagUri = info.getCountryFlagUrl();

            mView.initCountryForSocialLogin(mCountryCode);
            mView.setCountry(mCountryName, mCountryCode, mFlagUri, true);
        }
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    /**
     * Request code 1 ties this picker launch to the check in onActivityResult, and the current
     * code is passed so the list can start from it.
     */
    public void selectCountry() {
        UrlBuilder builder = new UrlBuilder(mContext, "country_list");
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", mCountryCode);
        builder.putExtras(bundle);
        builder.setRequestCode(1);
        UrlRouter.execute(builder);
    }

    /**
     * Handles the country picker result and forwards the result to the social login providers.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only an OK result with data under request code 1 replaces the country; setCountry gets
        // false here and true in initCountryInfo.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mCountryName = data.getStringExtra("COUNTRY_NAME");
                mCountryCode = data.getStringExtra("PHONE_CODE");
                mFlagUri = data.getStringExtra("flag_url");
                mView.setCountry(mCountryName, mCountryCode, mFlagUri, false);
            }
        }
        // Every activity result, the picker's included, is also handed to the Twitter and Facebook
        // login helpers when they exist and are supported, so their sign-in flows can finish.
        ITuyaTwitterLogin twitterLogin = SocialLoginManager.getTwitterLoginInstance();
        if (twitterLogin != null && twitterLogin.supportTwitter(mContext)) {
            twitterLogin.onActivityResult(requestCode, resultCode, data);
        }
        ITuyaFacebookLogin facebookLogin = SocialLoginManager.getFacebookLoginInstance();
        if (facebookLogin != null && facebookLogin.supportFacebook(mContext)) {
            facebookLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void sendLoginCheckCode(String region, String phone, String userType, String companyid) {
        // The company id is not forwarded. Errors reach the view as MSG_LOGIN_FAILURE through
        // mIValidateCallback, and success posts nothing.
        model.getLoginCheckValidateCode(region, phone, userType, "", true, mIValidateCallback);
    }

    /**
     * A type other than 0 or 1 does nothing: no loading indicator and no request. Both branches
     * send the current mCountryCode, so a country picked beforehand applies.
     */
    public void login(String username, String password, int type) {
        // Only in debug builds are the entered credentials kept in preferences.
        if (GlobalConfig.DEBUG) {
            PreferencesUtil.set("cache_username", username);
            PreferencesUtil.set("cache_password", password);
        }
        // 0 = phone login, 1 = email login
        if (type == 0) {
            mView.showLoginLoading();
            model.loginWithPhone(mCountryCode, username, password, "", loginCallback);
        } else if (type == 1) {
            mView.showLoginLoading();
            model.loginWithEmail(mCountryCode, username, password, "", loginCallback);
        }
    }

    /**
     * Called only on login success, so a country picked but never used in a successful login is
     * not saved.
     */
    private void saveCountryCodeAndName() {
        PreferencesGlobalUtil.set("countryName", mCountryName);
        PreferencesGlobalUtil.set("phoneCode", mCountryCode);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Order: save the country, tell the view, then move on to the home flow; a failure
            // instead hides the spinner and passes the Result carried in msg.obj.
            case MSG_LOGIN_SUCCESS:
                saveCountryCodeAndName();
                mView.modelResult(msg.what, null);
                LoginHomeHelper.login(mContext);
                break;
            case MSG_LOGIN_FAILURE:
                mView.hideLoginLoading();
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            // Codes 101 and 103 carry a Result whose object is a CommonConfigBean; its privacy or
            // service URL opens in a web page titled from string resources.
            case 101:
                CommonConfigBean privacyBean = (CommonConfigBean) (
                        (Result) msg.obj).getObj();
                mView.hideLoading();
                gotoWebView(privacyBean.getPrivacy(),
                        mContext.getString(R.string.privacy));
                break;
            case 103:
                mView.hideLoading();
                CommonConfigBean serviceBean = (CommonConfigBean) (
                        (Result) msg.obj).getObj();
                gotoWebView(serviceBean.getService_url(),
                        mContext.getString(R.string.service_agreement));
                break;
            // These codes only clear the loading indicator started by the agreement requests.
            case 102:
            case 104:
                mView.hideLoading();
                break;
            default:
                break;
        }
        // Every message, handled or not, also goes to the base presenter.
        return super.handleMessage(msg);
    }


    @Override
    public void onDestroy() {
        // Unregistering stops later close events from finishing an activity this presenter no
        // longer serves.
        TuyaSmartSdk.getEventBus().unregister(this);
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEvent(LoginCloseModel event) {
        mContext.finish();
    }

    public void getPrivacyAgreement(String privacy) {
        // The loading indicator shown here is hidden in handleMessage when code 101, 102, 103 or
        // 104 arrives.
        if (null != model) {
            mView.showLoading();
            model.getPrivacyAgreement(privacy);
        }
    }

    public void getServiceAgreement(String service) {
        if (null != model) {
            mView.showLoading();
            model.getServiceAgreement(service);
        }
    }

    /**
     * Routes the URL with a bundle holding the page title and a Login flag of false.
     */
    void gotoWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("Login", false);
        UrlRouter.execute(mContext, url, bundle);
    }

}
