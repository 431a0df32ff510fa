/*
 * Gathers shared string keys and numeric codes for device configuration in a class that cannot be
 * instantiated.
 */
package com.tuya.smart.deviceconfig.constant;

public final class Constants {


    public static final String SSID = "ssid";
    public static final String PASSWORD = "password";
    public static final String TOKEN = "token";
    public static final String LINKMODE = "linkmode";

    public static final String MESH_SUCCESS_DEVICES = "mesh_success_device";

    public static final String CONFIG_WAY = "CONFIG_WAY";

    /**
     * These CONFIG_WAY values give EZ as 1 and AP as 0, which differs from ConfigModeEnum (EZ
     * 0x01, AP 0x02), so the two numberings must not be mixed.
     */
    public static final int CONFIG_WAY_EZ = 1;
    public static final int CONFIG_WAY_AP = 0;

    //已经老的配置网络方式
    public static final String HAS_CONFIRM_CONFIG_GUIDE_STEP = "config_guide_step";

    //直连wifi密码
    public static final String TY_WIFI_PASSWD = "TY_WIFI_PASSWD";

    /**
     * Key name only; the failure count itself is kept separately in
     * ConfigConstant.ezConfigFailureCount.
     */
    public static final String EZ_CONFIG_FAILURE_KEY = "EZ_CONFIG_FAILURE_KEY";

    //配置帮助文档
    public static final String AP_HELP_URL = "AP_HELP_URL";
    public static final String EZ_HELP_URL = "EZ_HELP_URL";

    public static final String EXTRA_ACTIVITY_ACTION_ALL_DMS = "activity_all_dms";
    public static final String EXTRA_ACTIVITY_ACTION_SCAN_GATEWAY = "activity_scan_gateway";
    public static final String EXTRA_ACTIVITY_ACTION_WIFI_CHOOSE = "activity_wifi_choose";
    // 弹框发现设备
    public static final String DISCOVER_DEVICE_POPUP_BLUE = "discover_device_popup_blue";
    public static final String DISCOVER_DEVICE_POPUP_LIGHTNING = "discover_device_popup_lightning";

    private Constants() {
    }
}
