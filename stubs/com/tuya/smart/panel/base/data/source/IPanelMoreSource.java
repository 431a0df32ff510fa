// Stand-in for the vendor panel's IPanelMoreSource (not served by any registry): a source of the "more" page's menu for one device or group.
package com.tuya.smart.panel.base.data.source;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

public interface IPanelMoreSource {
    void setBaseData(String devId, String panelName, String panelPosition);

    void getMenuList(ITuyaResultCallback<List<IUIItemBean>> callback);
}
