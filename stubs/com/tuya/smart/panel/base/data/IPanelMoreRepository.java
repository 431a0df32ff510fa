// Stand-in for the vendor panel's IPanelMoreRepository (not served by any registry): where the "more" page's menu comes from.
package com.tuya.smart.panel.base.data;

import android.content.Context;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

public interface IPanelMoreRepository {
    void getMenuList(Context ctx, String devId, String panelName, String panelPosition, ITuyaResultCallback<List<IUIItemBean>> callback);
}
