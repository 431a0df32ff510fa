// Stand-in for the vendor SDK's ITuyaDevice (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import java.io.File;
import java.util.List;
import java.util.Map;

public interface ITuyaDevice {
    void getDataPointStat(DataPointTypeEnum type, long startTime, int count, String dpId, IGetDataPointStatCallback callback);

    void getDeviceProperty(IPropertyCallback<Map> callback);

    void getDp(String dpId, IResultCallback callback);

    void getDpList(List<String> dpIds, IResultCallback callback);

    void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback callback);

    void onDestroy();

    void publishCommands(Map<String, Object> commands, IResultCallback callback);

    void publishDps(String dps, IResultCallback callback);

    void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback callback);

    void queryData(String data, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void registerDeviceListener(IDeviceListener listener);

    void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback callback);

    void registerWarnMessageListener(IWarningMsgListener listener);

    void removeDevice(IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    void requestWifiSignal(WifiSignalListener listener);

    void resetFactory(IResultCallback callback);

    void saveDeviceProperty(String key, String value, IResultCallback callback);

    void unRegisterDevListener();

    void updateIcon(File icon, IResultCallback callback);

    /** Devices made by TuyaHomeSdk answer from the cloud's state; other implementations have no cloud link. */
    default boolean isMqttConnect() {
        return false;
    }
}
