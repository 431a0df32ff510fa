/*
 * Holds shared constants for the device configuration flow: link-mode names, keys for values
 * passed between screens or stored, Wi-Fi band labels, result states and the signal icon table.
 * The values are plain literals, so any code that compares or stores them depends on the exact
 * text.
 */
package com.tuya.smart.deviceconfig.constant

import com.tuya.smart.deviceconfig.R

const val EMPTY_STRING = ""

// config
const val APP = "app"
const val AP = "ap"
const val EZ = "ez"
const val SYSTEM = "system"

// bluetoth check
const val HAS_SCANNED_BLE_WIFI = "has_scanned_ble_wifi"  // 是否扫描过、带wifi类型的蓝牙设备

/**
 * The value kept under this key is one of the two SOURCE_ constants below.
 */
const val SCANNED_BLE_WIFI_SOURCE = "scanned_ble_wifi_source" // 扫描过、带wifi类型的蓝牙设备，所在的源

const val SOURCE_SEARCH_LIST = "searchList"
const val SOURCE_DEV_LIST = "devList"

const val CLICK_SCANNED_HOTSPOT_SSID = "click_scanned_hotspot_ssid" // 点击过的ssid


const val HAS_CLICK_FULL_VIDEO = "has_click_full_video"

const val HOTSPOT_IS_SUITABLE = "hotspot_is_suitable"
const val HOTSPOT_SSID = "hotspot_ssid"
const val IS_HOTPOT_CONNECT_SUCCESS = "is_hotpot_connect_success"

// Wi-Fi相关
const val WIFI_245G = "2.4G/5G"
const val WIFI_24G = "2.4G"
const val WIFI_5G = "5G"
const val WIFI_UNKNOW = "unknown"
const val WIFI_SSID = "wifi_ssid"
const val WIFI_TYPE = "wifi_type"
const val WIFI_CHOOSE_TYPE = "wifi_choose_type"
/**
 * There are four signal icons, ordered from freq1 to freq4. An index into this array must stay
 * within 0..3, or it throws ArrayIndexOutOfBoundsException.
 */
val RSSI_IMAGE= arrayOf(
    R.drawable.config_wifi_wifi_freq1,
    R.drawable.config_wifi_wifi_freq2,
    R.drawable.config_wifi_wifi_freq3,
    R.drawable.config_wifi_wifi_freq4)


// configResult
const val CONFIG_CANCEL = "cancel"
const val CONFIG_SUCCESS = "success"
const val CONFIG_FAILURE = "failure"
/**
 * CONFIG_RESULT is a key. CONFIG_CANCEL, CONFIG_SUCCESS and CONFIG_FAILURE are separate literal
 * states.
 */
const val CONFIG_RESULT = "config_result"

// devlist
const val IS_SUCCESS = "is_success"
const val RESET_LINK_MODE = "resetLinkMode"
