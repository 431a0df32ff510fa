/*
 * Drives a verification-code screen: it requests codes, checks them, logs in with a code or with a
 * password plus code, binds a phone or email, changes the account name and opens help pages. Each
 * network call answers through a callback that posts a Message to the presenter's handler, and
 * handleMessage then passes the Result to the view through modelResult. A successful code request
 * starts a 60-second countdown that disables and later re-enables the view's get-code control.
 * Country name and phone code are resolved once at construction and saved to global preferences
 * after a code login succeeds.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.global.Constants;
import com.tuya.smart.login.base.model.LoginModel;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IVertificationInputView;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

public class VerificationCodeInputPresenter extends BasePresenter {


    /**
     * Message "what" codes shared by the posting callbacks and handleMessage; the view receives
     * the same numbers through modelResult, so changing a value changes what the view sees.
     */
    public static final int MSG_SEND_VALIDATE_CODE_SUCCESS = 12;
    public static final int MSG_SEND_VALIDATE_CODE_ERROR = 13;
    public static final int MSG_LOGIN_SUCCESS = 15;
    public static final int MSG_LOGIN_ERROR = 16;
    public static final int MSG_VERTIFY_CODE_ERROR = 17;
    public static final int MSG_VERTIFY_CODE_OK = 18;
    public static final int MSG_BIND_PHONE_ERROR = 19;
    public static final int MSG_BIND_PHONE_OK = 20;
    public static final int MSG_BIND_EMAIL_ERROR = 21;
    public static final int MSG_BIND_EMAIL_OK = 22;

    public static final int MSG_SEND_LOGIN_CHECK_CODE_SUCCESS = 23;
    public static final int MSG_SEND_LOGIN_CHECK_CODE_ERROR = 24;
    public static final int MSG_CHANGE_USERNAME_SUCCESS = 25;
    public static final int MSG_CHANGE_USERNAME_ERROR = 26;
    private static final String TAG = "VerificationCodeInputPresenter";
    /**
     * Lock-out time in milliseconds after a code is sent; Countdown ticks every 1000 ms, so the
     * view counts down from about 60 seconds.
     */
    private static final int GET_VALIDATE_CODE_PERIOD = 60 * 1000;
    /**
     * Dial code of the selected country, filled by getCountry and written to global preferences
     * under "phoneCode" after a login succeeds.
     */
    protected String phoneCode;
    private LoginModel loginModel;
    private Activity context;
    private IVertificationInputView mView;
    private CountDownTimer mCountDownTimer;
    /**
     * Cleared whenever a code request fails, through handleMessage or getValidateCodeFail; nothing
     * shown here sets it to true.
     */
    protected boolean mSend;
    private String countryName;
    private LoginBusiness mBusiness;

    /**
     * Read once from the view in the constructor; login() reads the user name again from the view
     * but keeps using this country code.
     */
    private String mUserName;
    private String mCountryCode;


    public VerificationCodeInputPresenter(Activity context, IVertificationInputView view) {
        this.context = context;
        this.mView = view;
        if (view != null) {
            mUserName = view.getUserName();
            mCountryCode = mView.getCountryCode();
        }
        // The model shares mHandler, so its results come back through handleMessage like the
        // presenter's own calls.
        loginModel = new LoginModel(this.context, mHandler);
        getCountry();
        // Must be created before the send below, because sendVerifyCodeWithUserName uses mBusiness
        // for temporary users.
        mBusiness = new LoginBusiness();
        // mode 3 is the change-password flow; send the code right away unless it came from login
        if (mView.getMode() == 3 && Constants.CHANGE_PASSWORD_FROM != 1 && Constants.CHANGE_PASSWORD_IS_SEND_CODE) {
            sendVerifyCodeWithUserName(mCountryCode, mUserName, mView.getMode());
        }
    }

    /**
     * Fills countryName and phoneCode from the country service; if no service is registered both
     * stay null and null is later saved to preferences.
     */
    private void getCountry() {
        LoginCountryService loginCountryService = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(
                LoginCountryService.class.getName());
        if (loginCountryService != null) {
            String countryKey = loginCountryService.getCountryKey(context);
            if (!TextUtils.isEmpty(countryKey)) {
                countryName = loginCountryService.getCountryTitle(countryKey);
                phoneCode = loginCountryService.getCountryNum(countryKey);
            } else {
                String countryDefault = loginCountryService.getCountryDefault(context);
                countryName = loginCountryService.getCountryTitle(countryDefault);
                phoneCode = loginCountryService.getCountryNum(countryDefault);
            }
        }
    }


    /**
     * Asks the SDK to send a code for binding a phone; success starts the countdown and failure
     * resets mSend in handleMessage.
     */
    public void sendBindVerifyCode(String countryCode, String mobile) {

        TuyaHomeSdk.getUserInstance().sendBindVerifyCode(countryCode, mobile, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, errorCode, error);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }
        });
    }


    /**
     * Changes the account's phone or email; only on success are the local change counter and the
     * cached user updated, before the view is told.
     */
    public void changeUserName(final String userName, String type, String countryCode, String code) {

        mBusiness.changeUserName(userName, type, countryCode, code, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message message = MessageUtil.getCallFailMessage(MSG_CHANGE_USERNAME_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                upDateChangeNumber();
                upDateUserInfo(userName);
                mHandler.sendEmptyMessage(MSG_CHANGE_USERNAME_SUCCESS);
            }
        });
    }

    /**
     * Mirrors the new name in the locally saved user: a phone is stored as "phoneCode-number"
     * (phone code "1" and name "5551234" give "1-5551234"), otherwise the name replaces the email.
     */
    private void upDateUserInfo(String userName) {
        User user = TuyaHomeSdk.getUserInstance().getUser();

        if (user != null) {
            if (mView.getIsPhoneType())
                user.setMobile(user.getPhoneCode() + "-" + userName);
            else
                user.setEmail(userName);
            TuyaHomeSdk.getUserInstance().saveUser(user);
        }
    }

    /**
     * Chooses the counter key by the view's account type and records the current time as the
     * change moment.
     */
    private void upDateChangeNumber() {
        long time = System.currentTimeMillis();
        String key;
        if (mView.getIsPhoneType())
            key = "mobile";
        else
            key = "email";
        saveChangeNumber(key, time);
    }

    /**
     * Keeps a per-account change count in two preference entries: uid+"mobile" or uid+"email"
     * holds the time of the first change, and an entry keyed by that time's string holds the
     * count.
     */
    private void saveChangeNumber(String key, long time) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String changeNumberKey = user.getUid().concat(key);
            long changeTime = PreferencesUtil.getLong(changeNumberKey, 0L);
            String preTime = String.valueOf(changeTime);
            String newTime = String.valueOf(time);
            // First change: uid "u1" at time 1000 stores "u1mobile"=1000 and "1000"=1.
            if (changeTime == 0) {
                PreferencesUtil.set(changeNumberKey, time);
                PreferencesUtil.set(newTime, 1);
            } else {
                int result = PreferencesUtil.getInt(preTime, 1);
                PreferencesUtil.set(preTime, result + 1);
            }
        }
    }

    /**
     * Sends an email-binding code through LoginBusiness; results map to the same send-success and
     * send-error codes as phone codes.
     */
    public void sendBindEmailVerifyCode(String email, String countryCode) {

        mBusiness.sendBindemailValidateCode(email, countryCode, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }
        });
    }

    /**
     * Runs on the handler's thread, so every callback result reaches the view here, one message at
     * a time; the message is then passed to the base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {


            // Only a successful send starts the countdown; the view gets no modelResult for this
            // case.
            case MSG_SEND_VALIDATE_CODE_SUCCESS:
                L.i(TAG, "MSG_SEND_VALIDATE_CODE_SUCCESS");
                buildCountDown();
                break;
            case MSG_SEND_VALIDATE_CODE_ERROR:
                L.i(TAG, "FAIL");
                mView.modelResult(msg.what, (Result) msg.obj);
                mSend = false;
                break;
            case MSG_SEND_LOGIN_CHECK_CODE_ERROR: {
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            }
            // A code login has succeeded: the view is told with a null Result, the home flow is
            // opened and the country name and dial code are persisted.
            case MSG_LOGIN_SUCCESS:
                L.i(TAG, "MSG_LOGIN_SUCCESS");
                mView.modelResult(msg.what, null);
                LoginHomeHelper.login(context);
                saveCountryCodeAndName();
                break;
            case MSG_LOGIN_ERROR:
                L.i(TAG, "MSG_LOGIN_ERROR");
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_VERTIFY_CODE_ERROR:
                L.i(TAG, "MSG_VERTIFY_CODE_ERROR");
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_VERTIFY_CODE_OK:
                L.i(TAG, "MSG_VERTIFY_CODE_OK");
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_BIND_PHONE_ERROR:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_BIND_PHONE_OK:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_BIND_EMAIL_ERROR:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_BIND_EMAIL_OK:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_CHANGE_USERNAME_ERROR:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_CHANGE_USERNAME_SUCCESS:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;

        }
        return super.handleMessage(msg);
    }

    /**
     * Global preference keys "countryName" and "phoneCode" receive the values found by getCountry.
     */
    private void saveCountryCodeAndName() {
        String key_code_name = "countryName";
        String key_country_code = "phoneCode";
        PreferencesGlobalUtil.set(key_code_name, countryName);
        PreferencesGlobalUtil.set(key_country_code, phoneCode);
    }

    /**
     * Phone-code login using the name and code the view shows now and the country code captured at
     * construction.
     */
    public void login() {
        String UserName = mView.getUserName();
        String code = mView.getValidateCode();
        TuyaHomeSdk.getUserInstance().loginWithPhone(mCountryCode, UserName, code,
                new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_LOGIN_ERROR, code, error);
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Email-code login through LoginBusiness; on success it posts MSG_LOGIN_SUCCESS and then
     * records the returned user with the SDK as logged in.
     */
    public void emailCodeLogin(String email, String countryCode, String code) {

        mBusiness.emailCodeLogin(email, countryCode, code, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User result, String apiName) {
                Message msg = MessageUtil.getCallFailMessage(MSG_LOGIN_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User result, String apiName) {
                mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                TuyaHomeSdk.getUserInstance().loginSuccess(result);
            }
        });
    }


    /**
     * Looks up a "did not receive the code" help page: type "not_receive_message_url" picks the
     * SMS page and any other type picks the email page; an empty URL opens nothing, and a lookup
     * failure shows an error tip.
     */
    public void getCodeUrl(final String type) {

        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {

                if (type.equals("not_receive_message_url")) {
                    if (!TextUtils.isEmpty(commonConfigBean.getNot_receive_message_url()))
                        gotoUrl(commonConfigBean.getNot_receive_message_url());
                } else {
                    if (!TextUtils.isEmpty(commonConfigBean.getNot_receive_email_url()))
                        gotoUrl(commonConfigBean.getNot_receive_email_url());
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);

            }
        });
    }

    /**
     * Opens the URL through the "tuyaweb" route, titled with the not-received string, with a
     * toolbar and without the login flag.
     */
    public void gotoUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        bundle.putString("Title", context.getResources().getString(R.string.ty_not_receive));
        bundle.putBoolean("Login", false);
        bundle.putBoolean("Toolbar", true);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "tuyaweb", bundle));
    }

    /**
     * Shared failure path for code requests: reports the error to the view and resets mSend.
     */
    protected void getValidateCodeFail(String code, String error) {
        Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
        mHandler.sendMessage(msg);
        mSend = false;
    }

    /**
     * The Countdown created here reports seconds to the view until onFinish; onDestroy cancels it.
     */
    private void buildCountDown() {
        mCountDownTimer = new Countdown(GET_VALIDATE_CODE_PERIOD, 1000);
        mCountDownTimer.start();
        mView.disableGetValidateCode();
    }

    public void mobileCodeVerify(String countryCode, String mobileNum, String regionCode, String validateCode, int mode) {
        checkCodeWithUserName(countryCode, mobileNum, regionCode, validateCode, mode);

    }


    /**
     * Temporary users are checked through LoginBusiness with the region taken from the user's
     * domain when there is one; other users go through the SDK with an empty region, so the
     * regionCode argument only matters on the temporary path.
     */
    private void checkCodeWithUserName(String countryCode, String userName, String regionCode, String code, int mode) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            if (user != null && user.getDomain() != null)
                regionCode = user.getDomain().getRegionCode();
            mBusiness.checkCodeWithUserName(userName, regionCode, countryCode, code, mode, new Business.ResultListener<Boolean>() {

                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {

                    // A failure with no response posts nothing, so the view gets no result for
                    // that attempt.
                    if (bizResponse != null) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                    // The call can succeed while reporting false; that case is shown as a wrong
                    // code with the response's error fields.
                    if (!result) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = MessageUtil.getMessage(MSG_VERTIFY_CODE_OK);
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().checkCodeWithUserName(userName, "", countryCode, code, mode, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Message msg = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, code, error);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess() {
                    Message msg = MessageUtil.getMessage(MSG_VERTIFY_CODE_OK);
                    mHandler.sendMessage(msg);
                }
            });

        }
    }

    public void emailCodeVerify(String countryCode, String email, String regionCode, String validateCode, int mode) {
        checkCodeWithUserName(countryCode, email, regionCode, validateCode, mode);
    }

    /**
     * Same split as checkCodeWithUserName: temporary users use LoginBusiness with their domain's
     * region code or "", everyone else uses the SDK with "".
     */
    private void sendVerifyCodeWithUserName(String countryCode, String userName, int mode) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            String regionCode = "";
            if (user != null && user.getDomain() != null)
                regionCode = user.getDomain().getRegionCode();
            mBusiness.sendVerifyCodeWithUserName(userName, regionCode, countryCode, mode, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
                    if (bizResponse != null) {
                        L.i(TAG, "codeGetListene " + bizResponse.getErrorCode() + "   " + bizResponse.getErrorMsg());
                        Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
                    Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(userName, "", countryCode, mode, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.i(TAG, "codeGetListene " + code + "   " + error);
                    Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess() {
                    Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(msg);
                }
            });

        }
    }


    /**
     * Phone and email requests share one path; only the user name differs.
     */
    public void mobileCodeGet(String countryCode, String mobileNum, int mode) {
        sendVerifyCodeWithUserName(countryCode, mobileNum, mode);
    }

    public void emailCodeGet(String countryCode, String email, int mode) {
        sendVerifyCodeWithUserName(countryCode, email, mode);
    }


    /**
     * On success the view is told first, then the cached user's phone code is set to the bound
     * country code and saved.
     */
    public void bindMobile(final String countryCode, String phoneNumber, String code) {
        TuyaHomeSdk.getUserInstance().bindMobile(countryCode, phoneNumber, code, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                Message msg = MessageUtil.getCallFailMessage(MSG_BIND_PHONE_ERROR, errorCode, error);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_BIND_PHONE_OK);
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null) {
                    user.setPhoneCode(countryCode);
                    TuyaHomeSdk.getUserInstance().saveUser(user);
                    L.i(TAG, "bindMobile success ");
                }
            }
        });

    }

    /**
     * Binds an email through LoginBusiness with the given name and password; no local user data is
     * changed here.
     */
    public void bindEmail(String email, String code, String username, String password) {

        mBusiness.bindEmail(email, code, username, password, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message msg = MessageUtil.getCallFailMessage(MSG_BIND_EMAIL_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                mHandler.sendEmptyMessage(MSG_BIND_EMAIL_OK);
            }
        });

    }

    /**
     * Cancels the timer so ticks stop calling the view after the screen is gone, and releases the
     * model and business helpers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loginModel.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mBusiness != null) {
            mBusiness.onDestroy();
        }
    }


    /**
     * Password-plus-code logins share mILoginCallback, which logs in directly on success instead
     * of going through handleMessage.
     */
    public void loginWithPhoneCheck(String countryCode, String userName, String mPassword, String code) {

        loginModel.loginWithPhone(countryCode, userName, mPassword, code, mILoginCallback);
    }

    public void loginWithEmailCheck(String countryCode, String userName, String mPassword, String code) {
        loginModel.loginWithEmail(countryCode, userName, mPassword, code, mILoginCallback);
    }

    /**
     * Requests a login check code through the model; mIValidateCallback maps the result to the
     * send-success and send-error messages.
     */
    public void getCheckValidateCode(String countryCode, String userName, String serviceName, String key) {

        loginModel.getLoginCheckValidateCode(countryCode, userName, serviceName, key, false, mIValidateCallback);
    }

    /**
     * On success it marks the user logged in and opens home without posting a message; only errors
     * reach handleMessage as MSG_SEND_LOGIN_CHECK_CODE_ERROR.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {

        @Override
        public void onSuccess(User user) {
            TuyaHomeSdk.getUserInstance().loginSuccess(user);
            LoginHomeHelper.login(context);
        }

        @Override
        public void onError(String code, String error) {
            Message message = MessageUtil.getCallFailMessage(MSG_SEND_LOGIN_CHECK_CODE_ERROR, code, error);
            mHandler.sendMessage(message);
        }
    };

    private IValidateCallback mIValidateCallback = new IValidateCallback() {
        @Override
        public void onSuccess() {
            mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
        }

        @Override
        public void onError(String code, String error) {
            Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
            mHandler.sendMessage(message);
        }
    };


    /**
     * Verify-result listener for string results: a response result equal to "false" is reported as
     * a wrong code, any other value as correct.
     */
    Business.ResultListener<String> resultListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
            Message msg = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, result, bizResponse.getErrorMsg());
            mHandler.sendMessage(msg);

        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
            L.d(TAG, "onSuccess" + bizResponse.getResult());
            if (bizResponse.getResult().equals("false")) {
                Message msg = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, result, bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            } else {
                Message msg = MessageUtil.getMessage(MSG_VERTIFY_CODE_OK);
                mHandler.sendMessage(msg);
            }

        }
    };
    /**
     * Code-request listener: failures go through getValidateCodeFail, so mSend is reset; success
     * starts the countdown.
     */
    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
            L.e(TAG, "codeGetListener onFailure");
            getValidateCodeFail(bizResponse.getErrorCode(), bizResponse.getErrorMsg());

        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
            L.d(TAG, "codeGetListener onSuccess" + bizResponse.getResult());
            mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
        }
    };


    /**
     * Returns false when no LoginUserService is registered, which sends callers down the SDK path.
     */
    private boolean isTemporaryUser() {
        LoginUserService userService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(
                LoginUserService.class.getName());
        if (userService != null && userService.isTemporaryUser()) {
            return true;
        }
        return false;
    }

    private class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds: 59400 ms left shows 59.
            mView.setCountdown((int) (millisUntilFinished / 1000));

        }


        @Override
        public void onFinish() {
            // When time runs out the get-code control is enabled again and the view is asked to
            // check the entered code.
            mView.enableGetValidateCode();
            mView.checkValidateCode();
        }

    }
}
