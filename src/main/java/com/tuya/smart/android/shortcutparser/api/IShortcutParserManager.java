/*
 * Builds a shortcut parser for one device, or for a group whose product is passed in separately.
 */
package com.tuya.smart.android.shortcutparser.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

public interface IShortcutParserManager {

    IClientParser getDeviceParseData(DeviceBean deviceBean);

    IClientParser getGroupParseData(GroupBean groupBean, ProductBean productBean);
}
