// Stand-in for the vendor mesh bundle's IMeshGroupListPresenter (not served by any registry): what the group editor asks.
package com.tuya.smart.bluemesh.presenter;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface IMeshGroupListPresenter {
    void onClickSelect(int type, DeviceBean deviceBean);

    void doConfirm();

    void doBack();

    void onDestroy();
}
