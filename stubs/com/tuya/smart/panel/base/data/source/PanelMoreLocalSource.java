// Stand-in for the vendor panel's PanelMoreLocalSource (not served by any registry): the "more" menu when no config
// asset gives one: the header, then the entries every device or group has.
package com.tuya.smart.panel.base.data.source;

import android.content.Context;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.bean.IMenuBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.ArrayList;
import java.util.List;

public class PanelMoreLocalSource extends BasePanelMoreSource {
    private ITuyaResultCallback<List<IUIItemBean>> callback;

    public PanelMoreLocalSource(Context ctx) {
        super(ctx);
    }

    @Override
    public void getMenuList(ITuyaResultCallback<List<IUIItemBean>> callback) {
        this.callback = callback;
        ArrayList<IMenuBean> list = new ArrayList<>();
        GroupBean group = getGroupInfo(mDevId);
        DeviceBean device = getDeviceInfo(mDevId);
        float order = 0;
        if (group != null) {
            getBaseInfo(list, group.getIconUrl(), group.getName());
            getGroupDeviceManage(list, group, order++);
            getGroupShare(list, group, order++);
            getRemoveItem(list, group, order);
        } else if (device != null) {
            getBaseInfo(list, device.getIconUrl(), device.getName());
            getDevInfo(list, device, order++);
            getDevShare(list, device, order++);
            getCreateGroup(list, device, order++);
            getFeedBack(list, order++);
            getOTA(list, device, order++);
            getRemoveItem(list, device, order);
        }
        handleDataList(list);
    }

    @Override
    public void callbackData(List<IUIItemBean> data) {
        if (callback != null) callback.onSuccess(data);
    }
}
