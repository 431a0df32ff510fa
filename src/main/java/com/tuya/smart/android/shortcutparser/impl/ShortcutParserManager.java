/*
 * Creates a new DpParser on every call and hands it the product, the current values and the per-id
 * name overrides. A device supplies its own product, while for a group the caller supplies it.
 * Nothing is cached between calls.
 */
package com.tuya.smart.android.shortcutparser.impl;

import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.android.shortcutparser.api.IShortcutParserManager;
import com.tuya.smart.android.shortcutparser.justso.DpParser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

public class ShortcutParserManager implements IShortcutParserManager {

    @Override
    public IClientParser getDeviceParseData(DeviceBean deviceBean) {
        return new DpParser(deviceBean.getProductBean(), deviceBean.getDps(), deviceBean.getDpName());
    }

    @Override
    public IClientParser getGroupParseData(GroupBean groupBean, ProductBean productBean) {
        return new DpParser(productBean, groupBean.getDps(), groupBean.getDpName());
    }
}
