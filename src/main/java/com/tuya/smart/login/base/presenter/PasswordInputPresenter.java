/*
 * Drives the password step of sign-up, password reset and binding a trial (experience) account to
 * a real user name. It reads the account details from IPasswordInputView, starts the matching
 * TuyaHomeSdk or ExperienceBusiness request from confirm(), and has every async callback post a
 * Message whose what is one of the MSG_ constants. handleMessage then clears the button's loading
 * state and turns each result into a navigation, a dialog or a view update. While a reset runs,
 * the SDK's need-login listener is held in needLoginListener and put back once the result arrives.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.RSAUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.PersonalBean;
import com.tuya.smart.login.base.business.ExperienceBusiness;
import com.tuya.smart.login.base.global.Constants;
import com.tuya.smart.login.base.model.LoginModel;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IPasswordInputView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordInputPresenter extends BasePresenter {
    private static final String TAG = "PasswordInputPresenter";

    /**
     * Needs 6 to 20 characters that are not all non-letters and not all non-digits, so at least
     * one letter and one digit: "abc123" matches, while "abcdef" fails because the second
     * lookahead sees only non-digits.
     */
    public static Pattern PASS_PATTERN_ONE = Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$");
    /**
     * Needs 8 to 20 characters of any kind, line breaks included, with at least one lowercase
     * letter, one uppercase letter and one digit: "Abcdefg1" matches, "abcdefg1" does not.
     */
    public static Pattern PASS_PATTERN_TWO = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,20}$");
    /**
     * Like the level-two rule but also needs one character from [\W|_], that is a non-word
     * character, a '|' or an underscore: "Abcdef1!" matches, "Abcdefg1" does not.
     */
    public static Pattern PASS_PATTERN_Three = Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[\\W|_]).{8,20}$");

    /**
     * Each MSG_ value is used as Message.what and picks one branch in handleMessage.
     */
    public static final int MSG_RESET_PASSWORD_SUCC = 14;
    public static final int MSG_RESET_PASSWORD_FAIL = 15;
    public static final int MSG_REGISTER_SUCC = 16;
    public static final int MSG_REGISTER_FAIL = 17;
    public static final int MSG_LOGIN_FAIL = 18;
    public static final int MSG_EXPERIENCE_REGISTER_SUCC = 19;
    public static final int MSG_EXPERIENCE_REGISTER_FAIL = 20;
    public static final int MSG_GET_LOGIN_CHECK_ERROR = 21;
    /**
     * Bundle key set to true in the "user_info_complete" event sent after a trial account is
     * bound.
     */
    public static final String LOGIN_BIND = "login_guide_bind";

    private Activity mContext;
    private IPasswordInputView mView;
    /**
     * Copied from the view once, in the constructor; later edits in the view are not seen through
     * these fields, though some calls read mView directly instead.
     */
    private String mCountryCode, mPhoneNum, mEmail, mRegion, vertificationCode;
    private ExperienceBusiness mExperienceBusiness;
    private LoginModel loginModel;

    /**
     * Need-login listener saved by resetPassword while the reset request runs, and registered
     * again with TuyaHomeSdk when the result comes back.
     */
    private INeedLoginWithTypeListener needLoginListener;


    public PasswordInputPresenter(Activity activity, IPasswordInputView view) {
        this.mContext = activity;
        this.mView = view;
        mCountryCode = view.getCountryCode();
        mPhoneNum = view.getUserName();
        // Phone number and email both take the same user name; the platform decides later which
        // one a request treats it as.
        mEmail = view.getUserName();
        mRegion = view.getRegion();
        vertificationCode = view.getVeitificationCode();
        mExperienceBusiness = new ExperienceBusiness();
        // LoginModel gets the same handler, so its results also come back through handleMessage.
        loginModel = new LoginModel(mContext, mHandler);
    }


    /**
     * Level 2 and 3 choose the stricter patterns; every other level, such as 0, 1 or 4, falls back
     * to PASS_PATTERN_ONE. A null pwd makes Pattern.matcher throw a NullPointerException.
     */
    public boolean pwdPatten(String pwd, int level) {

        Matcher matcher = PASS_PATTERN_ONE.matcher(pwd);
        if (level == 2) {
            matcher = PASS_PATTERN_TWO.matcher(pwd);
        }
        if (level == 3) {
            matcher = PASS_PATTERN_Three.matcher(pwd);
        }

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only modes 1, 5 and 3 start a request and show the loading state; for any other mode nothing
     * happens.
     */
    public void confirm() {
        L.i(TAG, "" + mView.getMode());
        switch (mView.getMode()) {
            // register
            case 1:
                mView.btnLoading(true);
                register();
                break;
            // bind the experience account
            case 5:
                mView.btnLoading(true);
                experienceBind();
                break;
            // reset password
            case 3:
                mView.btnLoading(true);
                resetPassword();
                break;
        }
    }

    private void register() {
        // The phone branch passes the country code cached at construction, while the email branch
        // reads it from the view again; any platform other than 0 or 1 sends no request.
        switch (mView.getPlatform()) {
            // phone
            case 1:
                TuyaHomeSdk.getUserInstance().registerWithUserName(mView.getUserName(), mRegion, mCountryCode, vertificationCode, mView.getPassword(), mIRegisterCallback);
                break;
            // email
            case 0:
                TuyaHomeSdk.getUserInstance().registerWithUserName(mView.getUserName(), mRegion, mView.getCountryCode(), vertificationCode, mView.getPassword(), mIRegisterCallback);
                break;
        }
    }

    /**
     * Runs three chained requests: fetch a token and public key, bind the user name with the
     * encrypted password, then reload the profile. Any failure along the chain posts
     * MSG_EXPERIENCE_REGISTER_FAIL.
     */
    private void experienceBind() {
        int platform = mView.getPlatform();
        if (platform != 0 && platform != 1) {
            return;
        }
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // The region of the current signed-in user's domain, when known, overrides the one read
        // from the view.
        if (user != null && user.getDomain() != null) {
            mRegion = user.getDomain().getRegionCode();
        }
        mExperienceBusiness.userNameTokenGet(mView.getCountryCode(), mView.getUserName(), false, mRegion, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean data, String str) {
                if (data != null) {
                    // The password is first hashed with MD5 and Base64 encoded, then RSA encrypted
                    // with the key built from the server's public key and exponent joined by a
                    // newline.
                    String password = MD5Util.md5AsBase64(mView.getPassword());
                    boolean isInit = false;
                    try {
                        RSAUtil.generateRSAPublicKey("", data.getPublicKey() + "\n" + data.getExponent());
                        password = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", password);
                        // isInit turns true only when both key setup and encryption succeed; if
                        // either throws, the MD5 hash is sent as it is with isInit false.
                        isInit = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    touristBindWithUserName(password, data.getToken(), isInit);
                } else {
                    // A null data with a null response sends no message at all.
                    if (null != bizResponse) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }


    private void touristBindWithUserName(String encryptedPassword, String token, boolean isInit) {
        mExperienceBusiness.touristRegisterByUserName(mView.getCountryCode(), mView.getUserName(), vertificationCode, encryptedPassword, token, isInit, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String error) {
                Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String str) {
                // Only a true result moves on to reloading the profile; false posts the failure
                // message when a response is present.
                if (result) {
                    updateUserInfo();
                } else {
                    if (null != bizResponse) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Copies the fetched profile onto the cached User and saves it, then posts
     * MSG_EXPERIENCE_REGISTER_SUCC. When there is no cached user, no message is posted.
     */
    private void updateUserInfo() {
        mExperienceBusiness.userInfoUpdate(new Business.ResultListener<PersonalBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, PersonalBean personalBean, String s) {
                Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, PersonalBean data, String str) {
                if (data != null) {
                    User user = TuyaHomeSdk.getUserInstance().getUser();
                    if (user != null) {
                        user.setTimezoneId(data.getTimezoneId());
                        user.setMobile(data.getMobile());
                        user.setHeadPic(data.getHeadPic());
                        user.setNickName(data.getNickname());
                        user.setEmail(data.getEmail());
                        user.setRegFrom(data.getRegFrom());
                        user.setTempUnit(data.getTempUnit());
                        user.setDomain(data.getDomain());
                        user.setUsername(data.getUsername());
                        try {
                            // A user type that is null or not numeric makes parseInt throw, and
                            // the type is then set to 1.
                            user.setUserType(Integer.parseInt(data.getUserType()));
                        } catch (Exception e) {
                            user.setUserType(1);
                        }
                        // Extras are only replaced when the server sent some, so existing extras
                        // stay otherwise.
                        if (null != data.getExtras()) {
                            user.setExtras(data.getExtras());
                        }
                        TuyaHomeSdk.getUserInstance().saveUser(user);
                        mHandler.sendEmptyMessage(MSG_EXPERIENCE_REGISTER_SUCC);
                    }
                } else {
                    if (null != bizResponse) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every message clears the loading state first, whatever its what value, before the switch
        // handles it.
        mView.btnLoading(false);
        switch (msg.what) {
            case MSG_REGISTER_SUCC:
                LoginHomeHelper.login(mContext);
                break;

            case MSG_REGISTER_FAIL:
                Result rs = (Result) msg.obj;
                // Only an "IS_EXISTS" error on the phone platform gets the login-or-reset dialog;
                // email accounts and other errors go to the view.
                if ("IS_EXISTS".equals(rs.getErrorCode())) {
                    // phone account
                    if (1 == mView.getPlatform()) {
                        DialogUtil.simpleConfirmDialog(mContext, mContext.getString(R.string.user_exists), mContext.getString(R.string.direct_login), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and
                                // BUTTON_NEGATIVE: the positive button logs in with the
                                // verification code, the negative one resets the password to the
                                // one typed.
                                if (which == -1) {
                                    loginWithPhoneCode();
                                } else if (which == -2) {
                                    resetPassword();
                                }
                            }
                        });
                    } else {
                        mView.modelResult(msg.what, (Result) msg.obj);
                    }
                } else {
                    mView.modelResult(msg.what, (Result) msg.obj);
                }
                break;

            case MSG_LOGIN_FAIL:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;

            case MSG_RESET_PASSWORD_SUCC:
                // When the flag is 1 it is cleared, so only this reset logs in at once with the
                // new password; otherwise a success dialog is shown first.
                if (Constants.CHANGE_PASSWORD_FROM == 1) {
                    Constants.CHANGE_PASSWORD_FROM = 0;
                    loginWithPassword();
                    if (null != needLoginListener) {
                        TuyaHomeSdk.setOnNeedLoginWithTypeListener(needLoginListener);
                    }
                } else {
                    FamilyDialogUtils.showConfirmAndCancelDialogWithCancleAble(mContext,
                            "",
                            mContext.getString(R.string.modify_password_success),
                            mContext.getString(R.string.ty_confirm), "",
                            false, false,
                            new BooleanConfirmAndCancelListener() {
                                @Override
                                public boolean onConfirm(Object o) {
                                    // Confirming puts the need-login listener back and asks the
                                    // login event service, if one is registered, to log in again;
                                    // cancelling only closes the dialog.
                                    if (null != needLoginListener) {
                                        TuyaHomeSdk.setOnNeedLoginWithTypeListener(needLoginListener);
                                    }
                                    AbsLoginEventService loginService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
                                    if (null != loginService) {
                                        loginService.reLogin(mContext, false);
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onCancel(Object o) {
                                    return true;
                                }
                            });
                }
                break;
            case MSG_EXPERIENCE_REGISTER_SUCC:
                // Closes every other activity in the stack, keeping the one whose local class name
                // matches mContext, before going to the home screen.
                ActivityStackUtil.finishOtherActivity(mContext.getLocalClassName());
                LoginHomeHelper.login(mContext);
                Bundle bundle = new Bundle();
                bundle.putBoolean(LOGIN_BIND, true);
                UrlRouter.sendEvent("user_info_complete", bundle);
                break;

            case MSG_RESET_PASSWORD_FAIL:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_EXPERIENCE_REGISTER_FAIL:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_GET_LOGIN_CHECK_ERROR:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
        }
        // The result of the base class handler is returned, so this method never decides that
        // value itself.
        return super.handleMessage(msg);
    }

    private void loginWithPhoneCode() {
        // Uses the cached country code, phone number and verification code, so the code just used
        // for registration doubles as the login code.
        TuyaHomeSdk.getUserInstance().loginWithPhone(mCountryCode, mPhoneNum, vertificationCode, mILoginCallback);
    }

    private void resetPassword() {
        // The current listener is saved and then cleared, so none is registered while the reset
        // request runs. It is put back on error in mIResetPasswordCallback and on success in
        // handleMessage.
        needLoginListener = TuyaHomeSdk.getNeedLoginWithTypeListener();
        TuyaHomeSdk.setOnNeedLoginWithTypeListener(null);
        switch (mView.getPlatform()) {
            // email
            case 0:
                TuyaHomeSdk.getUserInstance().resetEmailPassword(mCountryCode, mEmail, vertificationCode, mView.getPassword(), mIResetPasswordCallback);
                break;
            // phone
            case 1:
                TuyaHomeSdk.getUserInstance().resetPhonePassword(mCountryCode, mPhoneNum, vertificationCode, mView.getPassword(), mIResetPasswordCallback);
                break;
        }
    }

    private void loginWithPassword() {
        // Platform 1 logs in by phone; every other value falls back to email login.
        if (mView.getPlatform() == 1) {
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(mCountryCode, mPhoneNum, mView.getPassword(), mILoginCallback);
        } else {
            TuyaHomeSdk.getUserInstance().loginWithEmail(mCountryCode, mEmail, mView.getPassword(), mILoginCallback);
        }
    }

    private IRegisterCallback mIRegisterCallback = new IRegisterCallback() {
        @Override
        public void onSuccess(User user) {
            mHandler.sendEmptyMessage(MSG_REGISTER_SUCC);
        }

        @Override
        public void onError(String error, String msg) {
            Message message = MessageUtil.getCallFailMessage(MSG_REGISTER_FAIL, error, msg);
            mHandler.sendMessage(message);
        }
    };

    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(User user) {
            // Unlike the other callbacks, success goes straight to the home screen rather than
            // through the handler, so the loading state is not cleared here.
            LoginHomeHelper.login(mContext);
        }

        @Override
        public void onError(String error, String msg) {
            Message message = MessageUtil.getCallFailMessage(MSG_LOGIN_FAIL, error, msg);
            mHandler.sendMessage(message);
        }
    };

    private IResetPasswordCallback mIResetPasswordCallback = new IResetPasswordCallback() {
        @Override
        public void onSuccess() {
            mHandler.sendEmptyMessage(MSG_RESET_PASSWORD_SUCC);
        }

        @Override
        public void onError(String error, String msg) {
            Message message = MessageUtil.getCallFailMessage(MSG_RESET_PASSWORD_FAIL, error, msg);
            mHandler.sendMessage(message);
            // On a failed reset the listener is put back right away, while the failure message is
            // still handled on the handler.
            if (null != needLoginListener) {
                TuyaHomeSdk.setOnNeedLoginWithTypeListener(needLoginListener);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ExperienceBusiness requests together with the presenter.
        if (mExperienceBusiness != null) {
            mExperienceBusiness.onDestroy();
        }
    }

    public void sendLoginCheckCode(String region, String countryCode, String account, String type) {
        // Region, country code and account are forwarded with true; the result only reaches the
        // view on error, as MSG_GET_LOGIN_CHECK_ERROR.
        loginModel.getLoginCheckValidateCode(region, countryCode, account, "", true, mIValidateCallback);
    }

    private IValidateCallback mIValidateCallback = new IValidateCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String error, String msg) {
            Message message = MessageUtil.getCallFailMessage(MSG_GET_LOGIN_CHECK_ERROR, error, msg);
            mHandler.sendMessage(message);
        }
    };

    private boolean isTemporaryUser() {
        // Returns false when no LoginUserService is registered, so a missing service counts as a
        // regular user.
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isTemporaryUser();
        }
        return false;
    }
}
