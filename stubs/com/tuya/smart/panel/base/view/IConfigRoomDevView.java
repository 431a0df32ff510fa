// Stand-in for the vendor panel's IConfigRoomDevView (not served by any registry): the room chooser screen.
package com.tuya.smart.panel.base.view;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public interface IConfigRoomDevView {
    void updateRoomList(List<RoomBean> rooms);
}
