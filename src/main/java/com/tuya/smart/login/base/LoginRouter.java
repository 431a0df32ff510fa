/*
 * Defines fixed string identifiers, mostly for screens of the login flow and one for an action or
 * broadcast. The class holds only constants and cannot be instantiated, so callers refer to the
 * fields statically.
 */
package com.tuya.smart.login.base;

public final class LoginRouter {

    public static final String ACTIVITY_LOGIN_REGISTER = "login_register";
    public static final String ACTIVITY_LOGIN_REGISTER_STYLE1 = "login_registerstyle1";
    public static final String ACTIVITY_AREA_SELECT = "area_select";
    public static final String ACTIVITY_BIND_CELLPHONE = "bind_cellphone";
    public static final String ACTIVITY_BIND_CELLPHONE_STYLE1 = "bind_cellphonestyle1";
    /**
     * Unlike its neighbours, this value is "bind_email_style" rather than one ending in "style1",
     * so code that matches on the string must use exactly this value.
     */
    public static final String ACTIVITY_BIND_EMAIL_STYLE1="bind_email_style";
    public static final String ACTIVITY_CHANGE_PASSWORD = "change_password";
    public static final String ACTIVITY_EXIT_EXPERIENCE = "login_exit_experience";
    public static final String ACTIVITY_ADD_FAMILY = "add_family";
    public static final String ACTIVITY_SOCIAL = "social";
    public static final String ACTIVITY_BIND_CELLPHONE_CHANGE = "bind_cellphone_change";
    public static final String ACTIVITY_CHANGE_PHONE_EMAIL = "change_phone_email";
    public static final String ACTIVITY_ACCOUNT_CONFIRM = "account_confirm";
    public static final String ACTIVITY_COMPLETE_USER_INFO = "complete_user_information";
    public static final String ACTIVITY_COUNTRY_LIST = "country_list";
    /**
     * actions or broadcasts
     */
    public static final String ACTION_NO_FAMILY = "no_family";

    private LoginRouter() {
    }
}
