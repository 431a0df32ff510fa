// Stand-in for the vendor panel's IGroupDeviceListView (not served by any registry): a group editor screen.
package com.tuya.smart.panel.group.view;

import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;

import java.util.List;

public interface IGroupDeviceListView {
    void loadStart();

    void loadFinish();

    void updateDeviceList(List<GroupDeviceDetailBean> devices);

    List<GroupDeviceDetailBean> getDeviceList();

    void refreshList();

    void finishActivity();
}
