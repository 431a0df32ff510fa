/*
 * Gathers the shared constants of the login package: string keys, mode and style names, error-code
 * strings, preference names, and integer request and type codes. It also holds two mutable static
 * fields that act as process-wide state. The class cannot be instantiated, so everything is
 * reached statically.
 */
package com.tuya.smart.login.base.global;

public final class Constants {

    public static final String KEY_IS_FROM_CHANGE_USER = "IS_FROM_CHANGE_USER";
    public static final String KEY_IS_FROM_GOOGLE = "IS_FROM_GOOGLE";
    public static final String KEY_LOGIN_REGET_CODE = "login_reget_code";

    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TOKEN = "token";

    /**
     * The stored value is "vertificationcode"; writers and readers must both use this constant,
     * since a retyped key would not match.
     */
    public static final String KEY_VERIFICATION_CODE = "vertificationcode";
    public static final String KEY_ERROR_MSG_LOGIN = "errorMsg";
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_CODE_TYPE = "codeType";
    public static final String KEY_COUNTRY_NAME = "countryName";
    public static final String KEY_VALIDATECODE = "validateCode";
    public static final String KEY_FOCUS_PHONE = "phoneFocus";

    public static final String KEY_FOCUS_VALIDATECODE = "validateCodeFocus";
    public static final String KEY_ISENABLE = "isEnable";
    public static final String KEY_ISGETENABLE = "isGetEnable";
    public static final String KEY_GET = "get";

    public static final String KEY_OBJ = "obj";
    public static final String KEY_VALIDATE_AUTO = "validate_auto";
    /**
     * An int, unlike the string keys around it; it differs from REQUEST_SOCIAL_CODE (11), so the
     * two can be told apart by value.
     */
    public static final int REQUEST_CHANGE_ACCOUNT = 140;
    public static final String KEY_IS_FROM_PERSONAL = "isFromPersonal";
    public static final String KEY_IS_FROM_PERSONAL_CHANGE_USER = "isFromPersonalChangeUser";

    public static final String KEY_IS_CHINA = "isChina";
    public static final String KEY_IS_PHONE_TYPE = "isPhoneType";
    public static final String KEY_MODE = "mode";
    public static final String MODE_PHONE_BIND = "phone_bind";
    public static final String MODE_PHONE_SMSLOGIN = "phone_smslogin";
    public static final String KEY_IS_CHANGE_PHONE_TYPE = "is_change_phone_type";
    public static final String KEY_SELECT_SERVER = "select_region_code";
    public static final String PHONE_OR_EMAIL_TYPE = "phoneOrEmailType";
    public static final String KEY_IS_FLAG_GONE = "isFlagGone";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT_IMAGE = "content_image";
    public static final String KEY_BACKGROUN_IMAGE = "background_image";
    public static final String FLAG_URL = "flag_url";
    public static final String KEY_SOCIAL = "social";
    /**
     * These values, 7 and 5, lie outside LOGIN_CODE_TYPE 1 to 4 below, so one codeType int can
     * hold a value from either group without a clash.
     */
    public static final int LOCAL_CODE_TYPE_ACCOUNT_BIND_CHANGE = 7;
    public static final int LOCAL_CODE_TYPE_EXPERIENCE = 5;
    public static final String KEY_IS_SHOW_FORGET = "isShowForget";

    public static final String KEY_IS_NEXT = "isNext";
    public static final String KEY_IS_CONFIRM = "isConfirm";
    public static final String KEY_IS_SHOW_AGREEMENT = "isShowAgreement";

    public static final String KEY_IS_PERSONAL_SWITCH = "isPersonalSwitch";
    public static final String KEY_IS_REGISTER_PWD = "isRegisterPWD";

    public static final String STYLE_TWO = "style2";
    public static final String STYLE_ONE = "style1";

    public static final String CODE_URL = "url";
    public static final String MOBILE_URL = "not_receive_message_url";
    public static final String EMAIL_URL = "not_receive_email_url";

    /**
     * ERROR_CODE_USER_NOT_EXISTS and ERROR_CODE_IS_EXISTS hold bare "NOT_EXISTS" and "IS_EXISTS",
     * without the USER_ prefix the others carry.
     */
    public static final String ERROR_CODE_USER_MOBILE_ILLEGAL = "USER_MOBILE_ILLEGAL";
    public static final String ERROR_CODE_USER_MOBILE_ERROR = "USER_MOBILE_ERROR";
    public static final String ERROR_CODE_USER_EMAIL_ILLEGAL = "USER_EMAIL_ILLEGAL";
    public static final String ERROR_CODE_USER_NOT_EXISTS = "NOT_EXISTS";
    public static final String ERROR_CODE_IS_EXISTS = "IS_EXISTS";
    /**
     * The value reads "MFA_NEED_SEND_CODE"; only the constant name uses MAF.
     */
    public static final String ERROR_CODE_MAF_NEED_CODE = "MFA_NEED_SEND_CODE";
    public static final String ERROR_CODE_EMAIL_WRONG = "EMAIL_WRONG";

    public static final String SP_COMMON_CONFIG_PRIVACY = "common_config_privacy";
    public static final String SP_COMMON_CONFIG_FAQ = "common_config_faq";
    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_SERVICE = 2;
    /**
     * These values equal the "email" and "mobile" post-field keys used by the login requests.
     */
    public static final String SP_CHANGE_EMAIL_NUMBER = "email";
    public static final String SP_CHANGE_PHONE_NUMBER = "mobile";
    public static final int REQUEST_SOCIAL_CODE = 11;

    public static final int LOGIN_CODE_TYPE_REGISTER = 1;
    public static final int LOGIN_CODE_TYPE_LOGIN = 2;
    public static final int LOGIN_CODE_TYPE_RESET_PASSWORD = 3;
    public static final int LOGIN_CODE_TYPE_BIND_PHONE = 4;

    /**
     * Not final: a mutable static that starts true and keeps whatever value any caller last
     * assigned for the rest of the process.
     */
    public static boolean CHANGE_PASSWORD_IS_SEND_CODE = true;
    public static final int CHANGE_PASSWORD_FROM_LOGIN = 1;
    /**
     * Not final and never initialised here, so it starts at 0, which is not
     * CHANGE_PASSWORD_FROM_LOGIN (1); until something assigns it, a comparison with that constant
     * is false.
     */
    public static int CHANGE_PASSWORD_FROM;

    private Constants() {
    }

}
