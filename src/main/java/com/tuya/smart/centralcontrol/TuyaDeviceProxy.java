/*
 * Wraps one SDK device object and forwards each ITuyaDevice call to it unchanged, so callers and
 * subclasses can treat a device id as a full device. The constructor asks TuyaHomeSdk for the
 * device instance once and keeps it in a final field. Each overridden method then passes its
 * arguments and callback straight through, leaving results and callback timing to the delegate.
 * The one exception is updateIcon, which looks the method up by reflection at call time and turns
 * any failure into an error callback instead of an exception.
 */
package com.tuya.smart.centralcontrol;

import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 涂鸦设备代理类。
 */
public class TuyaDeviceProxy implements ITuyaDevice {

    /**
     * Public and final so callers, including subclasses such as TuyaSwitchDevice that look up
     * cached data by this id, can read the id the proxy was built for; it is never reassigned.
     */
    public final String devId;
    /**
     * The single SDK instance behind this proxy, created in the constructor and shared by every
     * forwarding method, so listeners registered, commands published and onDestroy all act on this
     * same object.
     */
    private final ITuyaDevice device;

    /**
     * The id is stored as given with no null or empty check, so the proxy holds whatever
     * newDeviceInstance returns for it.
     */
    public TuyaDeviceProxy(String id) {
        this.devId = id;
        device = TuyaHomeSdk.newDeviceInstance(id);
    }

    @Override
    public void getDataPointStat(DataPointTypeEnum dataPointTypeEnum, long l, int i, String s, IGetDataPointStatCallback iGetDataPointStatCallback) {
        device.getDataPointStat(dataPointTypeEnum, l, i, s, iGetDataPointStatCallback);
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> iPropertyCallback) {
        device.getDeviceProperty(iPropertyCallback);
    }

    @Override
    public void getDp(String dp, IResultCallback iResultCallback) {
        device.getDp(dp, iResultCallback);
    }

    @Override
    public void getDpList(List<String> dpList, IResultCallback iResultCallback) {
        device.getDpList(dpList, iResultCallback);
    }

    @Override
    public void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> list, IResultCallback iResultCallback) {
        device.getInitiativeQueryDpsInfoWithDpsArray(list, iResultCallback);
    }

    @Override
    public void onDestroy() {
        device.onDestroy();
    }

    @Override
    public void publishCommands(Map<String, Object> map, IResultCallback iResultCallback) {
        device.publishCommands(map, iResultCallback);
    }

    @Override
    public void publishDps(String dps, IResultCallback iResultCallback) {
        device.publishDps(dps, iResultCallback);
    }

    @Override
    public void publishDps(String dps, TYDevicePublishModeEnum tyDevicePublishModeEnum, IResultCallback iResultCallback) {
        device.publishDps(dps, tyDevicePublishModeEnum, iResultCallback);
    }

    @Override
    public void queryData(String data, IResultCallback callback) {
        device.queryData(data, callback);
    }

    @Override
    public void registerDevListener(IDevListener iDevListener) {
        device.registerDevListener(iDevListener);
    }

    @Override
    public void registerDeviceListener(IDeviceListener iDeviceListener) {
        device.registerDeviceListener(iDeviceListener);
    }

    @Override
    public void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback upgradeStatusCallback) {
        device.registerUpgradeStatusListener(upgradeStatusCallback);
    }

    @Override
    public void registerWarnMessageListener(IWarningMsgListener listener) {
        device.registerWarnMessageListener(listener);
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        device.removeDevice(callback);
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        device.renameDevice(name, callback);
    }

    @Override
    public void requestWifiSignal(WifiSignalListener callback) {
        device.requestWifiSignal(callback);
    }

    @Override
    public void resetFactory(IResultCallback resetFactoryCallback) {
        device.resetFactory(resetFactoryCallback);
    }

    @Override
    public void saveDeviceProperty(String key, String value, IResultCallback callback) {
        device.saveDeviceProperty(key, value, callback);
    }

    @Override
    public void unRegisterDevListener() {
        device.unRegisterDevListener();
    }


    /**
     * Resolves updateIcon on the ITuyaDevice interface by name and parameter types at call time
     * instead of calling the delegate directly, then invokes it on the delegate.
     */
    @Override
    public void updateIcon(File icon, IResultCallback callback) {
        // 通过反射调用，调用失败时回调错误
        try {
            // getMethod throws NoSuchMethodException if the loaded interface lacks this exact
            // signature, and invoke wraps anything the delegate itself throws in
            // InvocationTargetException; both end up in the catch below.
            ITuyaDevice.class
                    .getMethod("updateIcon", File.class, IResultCallback.class)
                    .invoke(device, icon, callback);
        } catch (Throwable t) {
            // Every caught Throwable, whatever its cause, is reported the same way, with code "-1"
            // and this fixed message, and nothing is rethrown, so the caller learns of a failure
            // only through the callback.
            callback.onError("-1", "no such method.");
        }
    }
}
