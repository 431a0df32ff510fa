// Stand-in for the vendor camera bundle's ICameraSettingModel (not served by any registry): only the members this app calls.
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraSettingModel {
    List<IDisplayableItem> getListShowData();

    String getDevId();

    String getDeviceName();

    String getUUID();

    void updateDeviceName();

    void updateDevicePosition();

    void checkVersion();

    void renameTitle(String name);

    void removeDevice();

    void removeShareDevice();

    void restartDevice();

    void restartStationDevice();

    void setOfflineNotice(boolean on);

    int getPIRValue();

    void setPIRValue(PIRMode mode);

    void publishPIR();

    void onOperateClickItem(String id);

    void onOperateSwitchItem(String id, boolean on);

    void onDestroy();
}
