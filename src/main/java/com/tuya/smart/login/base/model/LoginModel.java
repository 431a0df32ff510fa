/*
 * Runs the login flows: email and phone password login, a login check that requests a verification
 * code, and fetching the common service configuration. Each password flow first checks locally
 * that the username and password are non-empty. A failed check goes to mHandler as a fail message,
 * not to the callback. The flow then fetches a token bean, encodes the password with that bean's
 * key, and sends the encoded password with the token in a second request. Results reach the caller
 * through the supplied callback, except where phone login or the first login check opens a
 * follow-up activity instead. The shared LoginBusiness is released in onDestroy.
 */
package com.tuya.smart.login.base.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.RSAUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.activity.BindPhoneVerificationCodeActivity;
import com.tuya.smart.login.base.activity.SmsLoginPhoneBindActivity;
import com.tuya.smart.login.base.bean.LoginCodeBean;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel {
    /**
     * Created at construction and never reassigned, so the null check in getServiceBusiness always
     * passes while this model exists.
     */
    private LoginBusiness business = new LoginBusiness();
    /**
     * These codes go to resultSuccess or resultError, so the handler's owner can tell privacy
     * results from service results even though both come from the same SDK call.
     */
    public static final int RESULT_GET_PRIVACY_OK = 101;
    public static final int RESULT_GET_PRIVACY_FAIL = 102;

    public static final int RESULT_GET_SERVICE_OK = 103;
    public static final int RESULT_GET_SERVICE_FAIL = 104;


    /**
     * CHECKITEMS and EMAIL_BIND are read from the user's extras after phone login. KEY_USER is the
     * storage key under which that flow saves the user before binding.
     */
    public static final String KEY_USER = "json_user";
    public static final String CHECKITEMS = "checkItems";
    public static final String EMAIL_BIND = "need_email_bind";


    public LoginModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    public void getPrivacyAgreement(String tag) {
        getServiceBusiness(tag, RESULT_GET_PRIVACY_OK, RESULT_GET_PRIVACY_FAIL);
    }

    /**
     * Both outcomes are reported with the codes the caller chose. Success carries the whole
     * CommonConfigBean with r_ok, and failure carries the SDK's error code and message with
     * r_fail.
     */
    private void getServiceBusiness(String tag, final int r_ok, final int r_fail) {
        if (business != null) {
            TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean commonConfigBean) {
                    resultSuccess(r_ok, commonConfigBean);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(r_fail, errorCode, errorMsg);
                }
            });
        }
    }

    public void getServiceAgreement(String tag) {
        getServiceBusiness(tag, RESULT_GET_SERVICE_OK, RESULT_GET_SERVICE_FAIL);
    }


    /**
     * Checks only for null or empty. Any non-empty string passes, and the no-argument Result
     * counts as success.
     */
    private Result checkUsername(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return new Result("WHAT_USERNAME_ERROR", "username error");
        }
        return new Result();
    }

    private Result checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return new Result("WHAT_PASSWORD_ERROR", "password error");
        }
        return new Result();
    }


    /**
     * Returns true only when both values are non-empty. The username is checked first and stops
     * the method on failure, so at most one fail message (built with 16 and that check's error
     * code) is sent. For example, uid "" posts WHAT_USERNAME_ERROR and returns false without
     * checking the password. Callers then skip the network, and their callback is never called.
     */
    public boolean loginWithPasswordCheck(String uid, String password) {
        Result result = checkUsername(uid);
        if (!result.isSuccess()) {
            Message msg = MessageUtil.getCallFailMessage(16, result.getErrorCode(), result.getError());
            mHandler.sendMessage(msg);
            return false;
        }

        result = checkPassword(password);
        if (!result.isSuccess()) {
            Message msg = MessageUtil.getCallFailMessage(16, result.getErrorCode(), result.getError());
            mHandler.sendMessage(msg);
            return false;
        }
        return true;
    }


    public void loginWithEmail(final String countryCode, final String email, final String passwd, final String mfacode, final ILoginCallback callback) {
        if (loginWithPasswordCheck(email, passwd)) {
            // This first request gets the token and the RSA key parts needed to encode the
            // password. If it fails, the error code and message from bizResponse go straight to
            // the callback.
            business.userNameTokenGet(countryCode, email, false, "", new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String errorMessage) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String errorMessage) {
                    boolean ispasswdEncrypt;
                    String encodedata;
                    try {
                        // The password is first reduced to a Base64 MD5 digest. That digest is
                        // then RSA-encrypted with a public key built from the token's public key
                        // and exponent joined by a newline. ispasswdEncrypt tells the server which
                        // of the two forms it receives.
                        encodedata = MD5Util.md5AsBase64(passwd);
                        String keyString = tokenBean.getPublicKey();
                        String passwordKey = keyString + "\n" + tokenBean.getExponent();
                        RSAUtil.generateRSAPublicKey("", passwordKey);
                        encodedata = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", encodedata);
                        ispasswdEncrypt = true;
                    } catch (Exception e) {
                        // If any step of building the key or encrypting throws, the plain MD5
                        // digest is sent with the flag false, so the login attempt still goes
                        // ahead.
                        ispasswdEncrypt = false;
                        e.printStackTrace();
                        encodedata = MD5Util.md5AsBase64(passwd);
                    }

                    // The token from the first response must go with the encoded password, so this
                    // request can only be made inside the token callback.
                    business.loginWithEmailPassword(countryCode, email, encodedata, tokenBean.getToken(), ispasswdEncrypt, mfacode, new Business.ResultListener<User>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, User user, String errorMessage) {
                            if (callback != null) {
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, User user, String errorMessage) {
                            // loginSuccess runs before the callback, so the SDK already holds the
                            // user when the caller reacts.
                            TuyaHomeSdk.getUserInstance().loginSuccess(user);
                            if (callback != null) {
                                callback.onSuccess(user);
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * Uses the same token-and-encoding steps as email login. Its success path also reads the
     * user's extras to decide whether an email binding step must come first.
     */
    public void loginWithPhone(final String countryCode, final String mobile, final String passwd, final String mfacode, final ILoginCallback callback) {
        if (loginWithPasswordCheck(mobile, passwd)) {
            business.userNameTokenGet(countryCode, mobile, false, "", new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String errorMessage) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String errorMessage) {
                    boolean ispasswdEncrypt;
                    String encodedata;
                    try {
                        encodedata = MD5Util.md5AsBase64(passwd);
                        String keyString = tokenBean.getPublicKey();
                        String passwordKey = keyString + "\n" + tokenBean.getExponent();
                        RSAUtil.generateRSAPublicKey("", passwordKey);
                        encodedata = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", encodedata);
                        ispasswdEncrypt = true;
                    } catch (Exception e) {
                        ispasswdEncrypt = false;
                        e.printStackTrace();
                        encodedata = MD5Util.md5AsBase64(passwd);
                    }
                    // Failures here also go to the callback with the error code and message from
                    // bizResponse.
                    business.loginMobileWithPassword(countryCode, mobile, encodedata, tokenBean.getToken(), ispasswdEncrypt, mfacode, new Business.ResultListener<User>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, User user, String errorMessage) {
                            if (callback != null) {
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, User user, String errorMessage) {
                            // Login completes (loginSuccess, then callback) when the extras are
                            // null, lack checkItems, or have checkItems with need_email_bind false
                            // or absent. With checkItems {"need_email_bind":true}, neither
                            // loginSuccess nor the callback runs; the user is stored and the bind
                            // screen opens. A null user or unparseable checkItems returns with
                            // nothing reported.
                            HashMap extraBundle = new HashMap();
                            if (user == null) {
                                return;
                            }
                            Map extra = user.getExtras();
                            if (extra == null) {
                                TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                if (callback != null) {
                                    callback.onSuccess(user);
                                }
                            } else if (extra.containsKey(CHECKITEMS)) {
                                try {
                                    // The checkItems value is turned back into a string and parsed
                                    // as a JSON object. This lets it arrive either as a nested map
                                    // or as a JSON string.
                                    JSONObject jsonObject = JSON.parseObject(extra.get(CHECKITEMS).toString());
                                    if (jsonObject.getBoolean(EMAIL_BIND) != null) {
                                        if (jsonObject.getBoolean(EMAIL_BIND)) {
                                            // Because loginSuccess is skipped on this path, the
                                            // user is saved as JSON under KEY_USER before the
                                            // binding screen is opened with the mobile, country
                                            // code and the login_email label.
                                            StorageHelper.setStringValue(KEY_USER, JSON.toJSONString(user));
                                            gotoBindActivity(mobile, countryCode, mContext.getString(R.string.login_email), true);
                                        } else {
                                            TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                            if (callback != null) {
                                                callback.onSuccess(user);
                                            }
                                        }
                                    } else {
                                        TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                        if (callback != null) {
                                            callback.onSuccess(user);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                if (callback != null) {
                                    callback.onSuccess(user);
                                }
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * mContext is cast to Activity to start for a result, so this needs the model to have been
     * built with an Activity context. Any other Context throws ClassCastException. Both screens
     * are started with request code 1001.
     */
    public void gotoBindActivity(String userName, String countryCode, String title, boolean isLogin) {
        Intent intent = new Intent(mContext, SmsLoginPhoneBindActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("countrycode", countryCode);
        intent.putExtra("islogin", isLogin);
        intent.putExtra("phoneOrEmailType", title);
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 1001, 0, false);

    }

    /**
     * Passes the password as the user typed it, together with both flags, to the verification
     * screen under the "password" extra.
     */
    public void gotoLoginVertifyCodeActivity(String userName, String countryCode, String password, boolean isLogin, boolean isLoginCheck) {
        Intent intent = new Intent(mContext, BindPhoneVerificationCodeActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("countrycode", countryCode);
        intent.putExtra("islogin", isLogin);
        intent.putExtra("islogincheck", isLoginCheck);
        intent.putExtra("password", password);
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 1001, 0, false);
    }

    /**
     * Runs the same input check, token request and password encoding as login. It then asks the
     * server to send a login-check verification code instead of logging in.
     */
    public void getLoginCheckValidateCode(final String countryCode, final String uid, final String passwd, final String mfacode, final boolean isFirst, final IValidateCallback callback) {
        if (loginWithPasswordCheck(uid, passwd)) {
            business.userNameTokenGet(countryCode, uid, false, "", new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String errorMessage) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String errorMessage) {
                    boolean ispasswdEncrypt;
                    String encodedata;
                    try {
                        encodedata = MD5Util.md5AsBase64(passwd);
                        String keyString = tokenBean.getPublicKey();
                        String passwordKey = keyString + "\n" + tokenBean.getExponent();
                        RSAUtil.generateRSAPublicKey("", passwordKey);
                        encodedata = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", encodedata);
                        ispasswdEncrypt = true;
                    } catch (Exception e) {
                        ispasswdEncrypt = false;
                        e.printStackTrace();
                        encodedata = MD5Util.md5AsBase64(passwd);
                    }
                    // Failures go to the callback. Success is handled according to isFirst.
                    business.sendLoginCheckValidateCode(countryCode, uid, encodedata, tokenBean.getToken(), ispasswdEncrypt, mfacode, new Business.ResultListener<LoginCodeBean>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, LoginCodeBean loginCodeBean, String errorMessage) {
                            if (callback != null) {
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, LoginCodeBean loginCodeBean, String errorMessage) {
                            // When isFirst is true, the callback is not called. The verification
                            // screen opens for the returned email if there is one, otherwise for
                            // the returned mobile, with the response's country code. If both are
                            // empty, nothing happens. When isFirst is false, the callback's
                            // onSuccess is the only effect.
                            if (isFirst) {
                                if (!TextUtils.isEmpty(loginCodeBean.getEmail())) {
                                    // islogin is false and islogincheck is true, marking this
                                    // screen as part of the login-check flow rather than a plain
                                    // login.
                                    gotoLoginVertifyCodeActivity(loginCodeBean.getEmail(), loginCodeBean.getCountryCode(), passwd, false, true);
                                } else if (!TextUtils.isEmpty(loginCodeBean.getMobile())) {
                                    gotoLoginVertifyCodeActivity(loginCodeBean.getMobile(), loginCodeBean.getCountryCode(), passwd, false, true);
                                }
                            } else if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            });

        }
    }
}
