/*
 * Shared keys for extras and preferences, plus two int type codes. DataAreaSelectModel stores the
 * privacy and FAQ URLs under the two SP_COMMON_CONFIG keys.
 */
package com.tuya.smart.login_country.global;

/**
 * 常量类
 */
public final class Constants {

    private Constants() {
    }

    public static final String KEY_SELECT_SERVER = "select_region_code";
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String FLAG_URL = "flag_url";
    public static final String KEY_IS_PERSONAL_SWITCH = "isPersonalSwitch";
    public static final String SP_COMMON_CONFIG_PRIVACY = "common_config_privacy";
    public static final String SP_COMMON_CONFIG_FAQ = "common_config_faq";

    /**
     * The two type codes are distinct values, 1 and 2, so a single int can select either one.
     */
    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_SERVICE = 2;
}
