/*
 * Defines string status codes for device-configuration failures: a timeout and an error list.
 */
package com.tuya.smart.deviceconfig.constant;

public final class ConfigErrorCode {

    public static final String STATUS_DEV_CONFIG_TIMEOUT = "1006";
    public static final String STATUS_DEV_CONFIG_ERROR_LIST = "1007";

    private ConfigErrorCode() {
    }
}
