/*
 * Wraps login and account requests to the cloud API. Each method builds an ApiParams from an API
 * name, a version and, for most calls, the country code; it then adds post fields, decides whether
 * a session is needed, and passes the request to the inherited asyncRequest, which reports the
 * parsed result type to the given ResultListener. The methods share no mutable state, only the
 * private key and API-name constants, so they can be called in any order on one instance. The
 * password logins and sendLoginCheckValidateCode take a token string, which userNameTokenGet is
 * the shown method that requests.
 */
package com.tuya.smart.login.base.business;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.bean.LoginCodeBean;
import com.tuya.smart.login.base.bean.NotifyInfoBean;

/**
 * user business
 */

public class LoginBusiness extends Business {
    /**
     * API names passed as the first ApiParams argument; two more names are written inline in
     * loginWithEmailPassword and userNameTokenGet.
     */
    private static final String TUYA_GET_COUNTRY_LIST = "tuya.m.country.list";
    private static final String API_LOGIN_WITH_PHONE = "tuya.m.user.mobile.passwd.login";
    private static final String API_LOGIN_MAF_SEND_CODE = "tuya.m.user.username.mfa.code.get";
    private static final String API_MOBIL_TOKEN = "tuya.m.user.mobile.token.get";
    private static final String API_USER_USERNAME_CODE_GET = "tuya.m.user.username.code.get";
    private static final String API_USER_USERNAME_CODE_VERIFY = "tuya.m.user.username.code.verify";
    private static final String API_USER_USERNAME_CHANGE = "tuya.m.user.username.change";
    private static final String API_USER_PASSWORD_CHECK = "tuya.m.user.password.check";
    private static final String API_BIND_EMAIL_SENDCOND="tuya.m.user.email.bind.code.send";

    private static final String API_BIND_EMAIL="tuya.m.user.bind.email";


    private static final String API_NOTIFY_SUBSCRIBE_INFO = "tuya.m.notification.subscribe.all.info"; //获取用户所有的通道信息

    /**
     * Post-field keys reused across requests, so the same field is spelled the same way
     * everywhere.
     */
    private static final String SERVER = "server";
    private static final String USERNAME = "username";
    private static final String CODE_TYPE = "codeType";
    private static final String CODE = "code";
    private static final String COUNTRY_CODE = "countryCode";

    /**
     * EMAIL_CODE_LOGIN is an API name and EMAIL is a post-field key, even though they are declared
     * together.
     */
    private static final String EMAIL_CODE_LOGIN = "tuya.m.user.email.code.login";
    private static final String EMAIL = "email";


    /**
     * 邮箱短信登陆
     * @param countryCode
     * @param email
     * @param code
     * @param resultListener
     */
    public void emailCodeLogin(String countryCode, String email, String code, final ResultListener<User> resultListener) {

        // The country code is given both to the constructor and as a post field, and the request
        // is marked as not needing a session.
        ApiParams loginParams = new ApiParams(EMAIL_CODE_LOGIN, "3.0", countryCode);
        loginParams.setSessionRequire(false);
        loginParams.putPostData(COUNTRY_CODE, countryCode);
        loginParams.putPostData(EMAIL, email);
        loginParams.putPostData(CODE, code);
        // On success the response is parsed into a User for the listener.
        asyncRequest(loginParams, User.class, resultListener);
    }
    /**
     * 手机号密码登陆
     * @param countryCode  84
     * @param mobile        手机号码
     * @param password      密码
     * @param token         获取手机跟着token
     * @param isEncrypt     是否加密
     * @param mfaCode       MFA验证码
     * @param resultListener
     */
    public void loginMobileWithPassword(String countryCode, String mobile, String password, String token, boolean isEncrypt, String mfaCode, final ResultListener<User> resultListener) {

        ApiParams loginParams = new ApiParams(API_LOGIN_WITH_PHONE, "4.0",countryCode);
        loginParams.putPostData(COUNTRY_CODE, countryCode);
        loginParams.putPostData("mobile",mobile);
        loginParams.putPostData("passwd", password);
        // The options are JSON text built by concatenation: mfaCode "123456" gives {"group":
        // 1,"mfaCode": "123456"}, while a null mfaCode becomes the quoted text "null", because
        // Java prints null as that word.
        loginParams.putPostData("options", "{\"group\": 1,\"mfaCode\": \"" + mfaCode + "\"}");
        loginParams.putPostData("token",token);
        // The flag is sent as the integer 1 or 0, not as a boolean.
        loginParams.putPostData("ifencrypt",isEncrypt ? 1 : 0);
        loginParams.setSessionRequire(false);
        asyncRequest(loginParams, User.class, resultListener);
    }

    /**
     * 邮箱登陆
     *
     * @param countryCode
     * @param email
     * @param password
     * @param resultListener
     */
    public void loginWithEmailPassword(String countryCode, String email, String password, String token, boolean isEncrypt, String mfaCode, final ResultListener<User> resultListener) {
        // Same fields as the phone login, but the address is keyed "email" and the request goes to
        // an inline API name at version 3.0 rather than 4.0.
        ApiParams loginParams = new ApiParams("tuya.m.user.email.password.login", "3.0",countryCode);
        loginParams.setSessionRequire(false);
        loginParams.putPostData(COUNTRY_CODE, countryCode);
        loginParams.putPostData("email",email);
        loginParams.putPostData("passwd", password);
        loginParams.putPostData("options", "{\"group\": 1,\"mfaCode\": \"" + mfaCode + "\"}");
        loginParams.putPostData("token",token);
        loginParams.putPostData("ifencrypt",isEncrypt ? 1 : 0);
        asyncRequest(loginParams, User.class, resultListener);
    }

    /**
     * 获取token  用于接口安全校验
     *
     * @param countryCode
     * @param username    用户名
     * @param isUid       username是否为uid
     * @param webhost     未使用
     * @param resultListener
     */
    public void userNameTokenGet(String countryCode, String username, boolean isUid, String webhost, final ResultListener<TokenBean> resultListener) {

        ApiParams tokenParams = new ApiParams("tuya.m.user.username.token.get", "2.0",countryCode);
        tokenParams.putPostData(COUNTRY_CODE, countryCode);
        tokenParams.putPostData(USERNAME, username);
        // isUid is sent as a boolean value, whereas ifencrypt in the login calls is sent as 1 or
        // 0.
        tokenParams.putPostData("isUid", isUid);
        tokenParams.setSessionRequire(false);
        asyncRequest(tokenParams, TokenBean.class, resultListener);
    }

    /**
     * 绑定邮箱
     * @param countryCode
     * @param email
     * @param isid
     * @param code
     * @param resultListener
     */
    public void bindEmail(String countryCode, String email,String isid,String code,final ResultListener<Boolean> resultListener) {

        // No country code is passed to the constructor here; it travels only as a post field.
        ApiParams params = new ApiParams(API_BIND_EMAIL, "1.0");
        params.putPostData(COUNTRY_CODE, countryCode);
        params.putPostData("email",email);
        params.putPostData("sId",isid);
        params.putPostData("code",code);
        // The session requirement follows the SDK's current login state, so the same call serves
        // both a signed-in user and one who is not yet signed in.
        if(TuyaHomeSdk.getUserInstance().isLogin()){
            params.setSessionRequire(true);
        }else{
            params.setSessionRequire(false);
        }
        asyncRequest(params, Boolean.class, resultListener);
    }


    /**
     * 绑定邮箱验证码
     * @param email
     * @param resultListener
     */
    public void sendBindemailValidateCode(String email,String countryCode, final ResultListener<Boolean> resultListener) {

        ApiParams registerParams = new ApiParams(API_BIND_EMAIL_SENDCOND, "1.0");
        registerParams.setSessionRequire(false);
        // This request also switches caching off; the other requests in this class leave caching
        // at its default.
        registerParams.setShouldCache(false);
        registerParams.putPostData("email",email);
        registerParams.putPostData("countryCode",countryCode);
        asyncRequest(registerParams, Boolean.class, resultListener);
    }

    /**
     * 获取登录配置验证信息
     *
     * @param countryCode
     * @param username
     * @param password
     * @param token
     * @param isEncrypt
     * @param mfaCode
     * @param resultListener
     */
    public void sendLoginCheckValidateCode(String countryCode, String username, String password, String token, boolean isEncrypt, String mfaCode, final ResultListener<LoginCodeBean> resultListener) {

        // Carries the same password, token, options and ifencrypt fields as the password logins,
        // but with a generic username and version 1.0, and its reply is parsed into a
        // LoginCodeBean.
        ApiParams registerParams = new ApiParams(API_LOGIN_MAF_SEND_CODE, "1.0",countryCode);
        registerParams.putPostData(COUNTRY_CODE, countryCode);
        registerParams.putPostData(USERNAME, username);
        registerParams.putPostData("passwd", password);
        registerParams.putPostData("options", "{\"group\": 1,\"mfaCode\": \"" + mfaCode + "\"}");
        registerParams.putPostData("token",token);
        registerParams.putPostData("ifencrypt",isEncrypt ? 1 : 0);
        registerParams.setSessionRequire(false);
        asyncRequest(registerParams, LoginCodeBean.class, resultListener);
    }

    /**
     * 根据用户名获取获取验证码
     *
     * @param username
     * @param resultListener
     */
    public void sendVerifyCodeWithUserName(String username, String server, String countryCode, int codeType, final ResultListener<String> resultListener) {

        // codeType and server are passed through unchanged, and the reply is parsed as a plain
        // String.
        ApiParams registerParams = new ApiParams(API_USER_USERNAME_CODE_GET, "3.0",countryCode);
        registerParams.setSessionRequire(false);
        registerParams.putPostData(COUNTRY_CODE, countryCode);
        registerParams.putPostData(USERNAME, username);
        registerParams.putPostData(CODE_TYPE, codeType);
        registerParams.putPostData(SERVER, server);
        asyncRequest(registerParams, String.class, resultListener);
    }


    /**
     * 根据用户名校验验证码
     *
     * @param username
     * @param resultListener
     */
    public void checkCodeWithUserName(String username, String server, String countryCode, String code, int codeType, final ResultListener<Boolean> resultListener) {
        // Same fields as sendVerifyCodeWithUserName plus the code to check, at version 1.0; the
        // listener receives a Boolean.
        ApiParams registerParams = new ApiParams(API_USER_USERNAME_CODE_VERIFY, "1.0",countryCode);
        registerParams.putPostData(COUNTRY_CODE, countryCode);
        registerParams.putPostData(USERNAME, username);
        registerParams.putPostData(CODE, code);
        registerParams.putPostData(CODE_TYPE, codeType);
        registerParams.putPostData(SERVER, server);
        registerParams.setSessionRequire(false);
        asyncRequest(registerParams, Boolean.class, resultListener);
    }

    /**
     * 修改用户名
     *
     * @param username
     * @param code
     * @param countryCode
     * @param isid
     * @param resultListener
     */
    public void changeUserName(String username, String code, String countryCode, String isid, final ResultListener<Boolean> resultListener) {
        // Always requires a session, unlike the other username calls here, and passes the country
        // code only as a post field.
        ApiParams registerParams = new ApiParams(API_USER_USERNAME_CHANGE, "1.0");
        registerParams.putPostData(COUNTRY_CODE, countryCode);
        registerParams.putPostData(USERNAME, username);
        registerParams.putPostData("sId", isid);
        registerParams.putPostData(CODE, code);
        registerParams.setSessionRequire(true);
        asyncRequest(registerParams, Boolean.class, resultListener);
    }



    /**
     * 获取通知通道信息
     *
     * @param resultListener
     */
    public void getNotificationSubscribeInfo(final ResultListener<NotifyInfoBean> resultListener) {
        // Sets no post data and leaves the session requirement at the ApiParams default.
        ApiParams params = new ApiParams(API_NOTIFY_SUBSCRIBE_INFO, "1.0");
        asyncRequest(params, NotifyInfoBean.class, resultListener);


    }


    /**
     * Only delegates to Business.onDestroy; this class holds no extra state to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
