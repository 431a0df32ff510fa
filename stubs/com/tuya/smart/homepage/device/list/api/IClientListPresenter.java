// Stand-in for the vendor's IClientListPresenter (not served by any registry): what the home page's device list asks of its presenter.
package com.tuya.smart.homepage.device.list.api;

import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.List;

public interface IClientListPresenter {
    void requestListDataAtInit();

    void requestListData();

    void onItemClick(HomeItemUIBean bean);

    void onItemLongPressed(HomeItemUIBean bean);

    void onSwitchClick(HomeItemUIBean bean);

    void onShowUsefulTools(HomeItemUIBean bean);

    void onShowUsefulTools(List<HomeItemUIBean> dataList, HomeItemUIBean bean);

    void onDeviceShortcutsClick(ClientDpUiBean bean);

    void onDeviceShortcutsBottomDialog(List<ClientDpUiBean> beans);

    void onRoomManagerClick();

    void onAddDeviceClick();

    void onClientOrderClick();

    void onShiftStyle();

    Style getCurStyle();

    void onSecurityClick();

    void onShareDevManagerClick();

    int getCurrentHomeRole();

    void setRoomIdHolder(IRoomIdHolder holder);

    IRoomIdHolder getRoomIdHolder();
}
