/*
 * Pairs each Bluetooth Wi-Fi/AP configuration failure with a numeric code, a title and a subtitle.
 * The text comes from getString while the enum entries are created, which happens once when the
 * class is first used.
 */
package com.tuya.smart.deviceconfig.bluetooth.enum_

import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.utils.getString

/**
 * Codes 1 to 7 are the specific failures. TIMEOUT and OTHER use Int.MAX_VALUE and Int.MAX_VALUE -
 * 1 so they can never clash with those codes. An empty subDesc means the entry has no subtitle.
 */
enum class BleWifiOrAPErrorCode(val errorCode: Int, val desc: String, val subDesc: String) {
    FORM_ERROR(1, getString(R.string.config_ble_wifi_form_error), ""),
    NOT_FOUND_ROUTER(2, getString(R.string.config_ble_wifi_not_found_router), getString(R.string.config_ble_wifi_not_found_router_sub_title)),
    WIFI_PASSWORD_ERROR(3, getString(R.string.config_ble_wifi_wifi_password_error), ""),
    CANNOT_NOT_CONNECT_ROUTER(4, getString(R.string.config_ble_wifi_connot_connect_router), getString(R.string.config_ble_wifi_other_sub_title)),
    DHCP_DISPATCH_FAIL(5, getString(R.string.config_ble_wifi_dhcp_dispatch_fail), getString(R.string.config_ble_wifi_other_sub_title)),
    CONNOT_NOT_CONNECT_CLOUDY(6, getString(R.string.config_ble_wifi_connot_connect_cloudy), getString(R.string.config_ble_wifi_other_sub_title)),
    SUB_DEV_OVER_LIMIT(7, getString(R.string.current_sub_devices_over_the_limit), ""),
    /**
     * TIMEOUT and OTHER share the same title and differ only by code.
     */
    TIMEOUT(Int.MAX_VALUE, getString(R.string.config_connect_fail_title), getString(R.string.config_ble_wifi_other_sub_title)),
    OTHER(Int.MAX_VALUE - 1, getString(R.string.config_connect_fail_title), getString(R.string.config_ble_wifi_other_sub_title)),
}
