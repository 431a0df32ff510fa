// Stand-in for the vendor panel's IDevBaseInfoView (not served by any registry): the device/group info page as its presenter uses it.
package com.tuya.smart.panel.base.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface IDevBaseInfoView {
    void updateData(List<MenuBean> list);

    void updateDeviceImg(String devId, String path);

    void updateDeviceLocation(String roomName);
}
