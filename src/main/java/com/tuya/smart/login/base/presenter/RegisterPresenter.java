/*
 * Drives the registration screen: it takes country and region choices from activity results,
 * fetches the service agreement and privacy links, and requests verification codes for a phone or
 * email account. Verification-code outcomes from every send path are posted as Messages to the
 * inherited mHandler, and handleMessage hands those two message kinds to the view's modelResult.
 * Temporary users send codes through LoginBusiness with a region taken from their current domain,
 * while other users send them through the home SDK user instance. onActivityResult also forwards
 * every result to the Twitter and Facebook login helpers when they are present, and onDestroy
 * releases the LoginBusiness.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.activity.RegisterActivity;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.view.IRegisterView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.PreferencesUtil;

import java.util.ArrayList;

/**
 * @title RegisterPresenter
 * @desc Presenter Layer Register
 */

public class RegisterPresenter extends BasePresenter {
    public static final String TAG = "RegisterPresenter";
    /**
     * Request code for the "country_list" route opened by selectCountry; onActivityResult matches
     * it and accepts the result only with RESULT_OK.
     */
    private static final int REQUEST_COUNTRY_CODE = 1;
    /**
     * Matched in onActivityResult, where the result is accepted only with
     * RESULT_DATA_AREA_SELECTED rather than RESULT_OK.
     */
    public static final int REQUEST_REGION_AREA = 2;
    public static final int RESULT_DATA_AREA_SELECTED = 54321;
    private Activity context;
    private IRegisterView mView;
    /**
     * Message what-values posted to mHandler by the send callbacks and switched on in
     * handleMessage.
     */
    public static final int MSG_SEND_VALIDATE_CODE_SUCCESS = 12;
    public static final int MSG_SEND_VALIDATE_CODE_ERROR = 13;
    /**
     * One LoginBusiness per presenter, created in the constructor and released in onDestroy; it is
     * used only for temporary-user code sends.
     */
    private LoginBusiness loginBusiness;

    public RegisterPresenter(Context context, IRegisterView view) {
        mView = view;
        // The cast fails with ClassCastException unless the given Context is an Activity, and the
        // Activity is needed to route and start screens.
        this.context = (Activity) context;
        loginBusiness = new LoginBusiness();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginBusiness.onDestroy();
    }

    /**
     * Passes true as the last flag to setCountryInfo, while a country picked in onActivityResult
     * passes false.
     */
    public void initCountryInfo(String countryName, String countryCode, String defaultRegionCode) {
        mView.setCountryInfo(countryName, countryCode, defaultRegionCode, true);
        mView.initCountryForSocialLogin(countryCode);
        L.i(TAG, countryCode);
    }

    public boolean isSupportGoogle() {
        // A value from PackConfig takes precedence over the string resource used as its default.
        String googleAppKey = PackConfig.getString("googleAppKey", context.getString(R.string.googleAppKey));
        String googleAppSecret = PackConfig.getString("googleAppSecret", context.getString(R.string.googleAppSecret));
        // Google is supported only when both values are non-empty, so a key that is set with an
        // empty secret gives false.
        return !TextUtils.isEmpty(googleAppKey) && !TextUtils.isEmpty(googleAppSecret);
    }

    public void selectCountry() {
        UrlBuilder urlBuilder = new UrlBuilder(context, "country_list");
        // The request code routes the picked country back to onActivityResult under
        // REQUEST_COUNTRY_CODE.
        urlBuilder.setRequestCode(REQUEST_COUNTRY_CODE);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Handles this presenter's two request codes first, then passes the same request, result and
     * data on to the social login helpers whatever the request code was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> countryScreenList = new ArrayList<>();
        L.d(TAG, "onActivityResult " + requestCode + "   " + resultCode);
        switch (requestCode) {
            case REQUEST_COUNTRY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String countryName = data.getStringExtra("COUNTRY_NAME");
                    String countryCode = data.getStringExtra("PHONE_CODE");
                    // The "flag_url" extra is what is passed to the view as the default region
                    // code.
                    String defaultRegionCode = data.getStringExtra("flag_url");
                    mView.setCountryInfo(countryName, countryCode, defaultRegionCode, false);
                    // In the experience view, picking a country also opens RegisterActivity with
                    // the chosen name, code and an experience flag set to true.
                    if (mView.isExperienceView()) {
                        Intent intent = new Intent(context, RegisterActivity.class);
                        intent.putExtra("countryName", countryName);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("experience", true);
                        ActivityUtils.startActivity(context, intent, 0, true);
                    }
                }
                break;
            case REQUEST_REGION_AREA:
                if (resultCode == RESULT_DATA_AREA_SELECTED) {
                    // The selected server travels as a Serializable extra under "server".
                    Region.Server server = (Region.Server) data.getSerializableExtra("server");
                    mView.showRegin(server);
                }
                break;
        }
        // Each helper gets the result only if its instance exists and reports support for this
        // Activity.
        ITuyaTwitterLogin twitterTuyaLogin = SocialLoginManager.getTwitterLoginInstance();
        if (null != twitterTuyaLogin && twitterTuyaLogin.supportTwitter(context)) {
            twitterTuyaLogin.onActivityResult(requestCode, resultCode, data);
        }

        ITuyaFacebookLogin facebookTuyaLogin = SocialLoginManager.getFacebookLoginInstance();
        if (null != facebookTuyaLogin && facebookTuyaLogin.supportFacebook(context)) {
            facebookTuyaLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void getService() {
        // Fetches the common config and reports only its service URL; the trailing 2 tells the
        // view this result is the service agreement.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                final String userAgreement = bean.getService_url();
                mView.onServiceResult(true, null, null, userAgreement, 2);
            }

            @Override
            public void onError(String errorCode, String error) {
                // This error callback passes the message before the code, while getPrivacy passes
                // the code first.
                mView.onServiceResult(false, error, errorCode, null, 2);
                L.e(TAG, "getServiceAgreement onFailure:" + error);
            }
        });
    }


    /**
     * Fetches the same common config as getService, caches the privacy link and FAQ in
     * preferences, and reports the privacy link with type 1.
     */
    public void getPrivacy() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                final String privacy = bean.getPrivacy();
                PreferencesUtil.set("common_config_privacy", privacy);
                String saveFAQ = PreferencesUtil.getString("common_config_faq");
                String newFAQ = bean.getFaq();
                // The FAQ is written only when it differs from the stored value; TextUtils.equals
                // treats two nulls as equal, so a missing FAQ is not rewritten.
                if (!TextUtils.equals(saveFAQ, newFAQ)) {
                    PreferencesUtil.set("common_config_faq", newFAQ);
                }
                mView.onServiceResult(true, null, null, privacy, 1);
            }

            @Override
            public void onError(String errorCode, String error) {
                L.e("Guide", "get netprivate error");
                mView.onServiceResult(false, errorCode, error, null, 1);
            }
        });
    }

    /**
     * Chooses the send path by temporary-user status; both paths end by posting
     * MSG_SEND_VALIDATE_CODE_SUCCESS or MSG_SEND_VALIDATE_CODE_ERROR to mHandler.
     */
    public void mobileCodeGet(String countryCode, String account, String defaultRegion, int type) {
        if (isTemporaryUser()) {
            // a temporary user keeps the region of its current domain when one is known
            User user = TuyaHomeSdk.getUserInstance().getUser();
            String regionCode;
            if (user != null && user.getDomain() != null) {
                regionCode = user.getDomain().getRegionCode();
            } else {
                // With no user or no domain, the caller's defaultRegion is used instead.
                regionCode = defaultRegion;
            }
            loginBusiness.sendVerifyCodeWithUserName(account, regionCode, countryCode, type, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, String url, String errMsg) {
                    // When the failure has no response object, no message is posted, so the view
                    // receives no result for that request.
                    if (bizResponse != null) {
                        Message msg = MessageUtil.getCallFailMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }

                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, String url, String errMsg) {
                    Message msg = MessageUtil.getMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            // Non-temporary users go through the SDK with an empty region string, leaving region
            // choice to the SDK.
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(account, "", countryCode, type, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Message msg = MessageUtil.getCallFailMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess() {
                    Message msg = MessageUtil.getMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(msg);
                }
            });
        }


    }

    /**
     * Same flow as mobileCodeGet, including the same sendVerifyCodeWithUserName calls, so only the
     * account value passed in differs between phone and email.
     */
    public void emailCodeGet(String countryCode, String account, String defaultRegion, int type) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            String regionCode;
            if (user != null && user.getDomain() != null) {
                regionCode = user.getDomain().getRegionCode();
            } else {
                regionCode = defaultRegion;
            }
            loginBusiness.sendVerifyCodeWithUserName(account, regionCode, countryCode, type, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, String url, String errMsg) {
                    if (bizResponse != null) {
                        Message msg = MessageUtil.getCallFailMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }

                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, String url, String errMsg) {
                    Message msg = MessageUtil.getMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(account, "", countryCode, type, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Message msg = MessageUtil.getCallFailMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess() {
                    Message msg = MessageUtil.getMessage(RegisterPresenter.MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(msg);
                }
            });
        }


    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEND_VALIDATE_CODE_SUCCESS:
                L.i(TAG, "MSG_SEND_VALIDATE_CODE_SUCCESS");
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_SEND_VALIDATE_CODE_ERROR:
                L.i(TAG, "MSG_SEND_VALIDATE_CODE_ERROR");
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Posts the same two messages as the inline listeners after logging, but reads bizResponse on
     * failure without checking it for null.
     */
    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String url, String errMsg) {
            L.i(TAG, "codeGetListene " + bizResponse.getErrorMsg() + "   " + bizResponse.getErrorCode());
            Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String url, String errMsg) {
            L.i(TAG, "onSuccess");
            Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Looks up LoginUserService through the MicroContext service manager; if none is registered
     * the user counts as not temporary, so code sends take the SDK path.
     */
    private boolean isTemporaryUser() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isTemporaryUser();
        }
        return false;
    }

}
