/*
 * Runs device discovery over two channels, a bluetooth scan and a lightning search through home
 * gateways. Each newly seen device becomes a DeviceScanConfigBean, is added to beanList and is
 * broadcast through DeviceScanSender. One instance holds all state: discoverCacheMap deduplicates
 * across both channels, beanList feeds the screen opened by popResponseView, and flags track which
 * scans run and when the screen may reopen. Callers start with startScan or startOnlyBlueScan,
 * call popResponseView to show results, then report the user's choice with operateAdd or
 * operateNotAdd, which clear the cache and decide whether a later pop or later scans happen.
 */
package com.tuya.smart.deviceconfig.discover;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.core.api.ITyLightningSearchManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.deviceconfig.api.IResponse;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.deviceconfig.discover.activity.TyDeviceDiscoverActivity;
import com.tuya.smart.deviceconfig.discover.event.DeviceScanSender;
import com.tuya.smart.deviceconfig.utils.BluetoothUtils;
import com.tuya.smart.deviceconfig.utils.PermissionUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TyDeviceDiscoverManager {

    /**
     * Created eagerly at class load; the constructor is private, so getInstance is the way in.
     */
    private static TyDeviceDiscoverManager mInstance = new TyDeviceDiscoverManager();

    private ITyLightningSearchManager mLightningSearchManager;

    /**
     * 120 * 1000 = 120000, which is two minutes if read as milliseconds, matching the two-minute
     * note on startOnlyBlueScan.
     */
    private static final long BLUE_SCAN_TIMEOUT = 120 * 1000;
    /**
     * 2 * 60 = 120. It is passed to startSearch as the server timeout and, through
     * LIGHTNING_CLIENT_TIMEOUT, as the client timeout.
     */
    private static final Long LIGHTNING_SERVER_TIMEOUT = 2 * 60L;
    private static final Long LIGHTNING_CLIENT_TIMEOUT = LIGHTNING_SERVER_TIMEOUT;

    /**
     * These flags let stopBlueScan and stopLightningScan call into the SDK only when this class
     * started that scan, so repeated stops do nothing.
     */
    private boolean isBlueStarting;
    private boolean isLightningStarting;

    /**
     * True in bluetooth-only mode; it selects which pop rule popResponseView applies and how
     * operateNotAdd reacts.
     */
    private boolean isOnlyBlueScan;

    /**
     * hasFirstPop lets the first mixed-mode pop through once. After that a pop needs
     * shouldSecondPop, which operateAdd or operateNotAdd sets and popResponseView consumes.
     */
    private boolean hasFirstPop;
    private boolean shouldSecondPop;

    /**
     * hasOnlyPopBlue limits bluetooth-only mode to one pop per startOnlyBlueScan call.
     * mBlueIResponse is kept in a field because the shared mOnScanCallback has no other way to
     * reach the caller's response.
     */
    private boolean hasOnlyPopBlue;
    private IResponse mBlueIResponse;

    /**
     * Set by operateNotAdd when the user declines a device from that channel; once set, startScan
     * skips that channel. operateNotAdd only ever sets them to true.
     */
    private boolean hasPopBlueWhenNotAdd = false;
    private boolean hasPopLightningWhenNotAdd = false;

    private TyDeviceDiscoverManager() {

    }

    /**
     * A single callback object, so stopBlueScan can pass the same instance that startAllTypeScan
     * registered.
     */
    private OnScanCallback mOnScanCallback = new OnScanCallback() {
        @Override
        public void deviceFound(TyDiscoverDeviceData tyDeviceBean) {
            DeviceScanConfigBean deviceScanConfigBean = null;

            // Devices with a uuid are reported once per uuid until the cache is cleared; devices
            // with only an id are reported once per id until the cache is cleared.
            if (!TextUtils.isEmpty(tyDeviceBean.getUuid())) {
                if (!discoverCacheMap.containsKey(tyDeviceBean.getUuid())) {
                    // The key is cached before conversion, so a mesh device that
                    // convertBlueSearchDeviceData rejects with null is also not reported again
                    // until clearCache.
                    discoverCacheMap.put(tyDeviceBean.getUuid(), tyDeviceBean.getUuid());
                    deviceScanConfigBean = convertBlueSearchDeviceData(tyDeviceBean);
                }
            } else if (!TextUtils.isEmpty(tyDeviceBean.getId())) {
                if (!discoverCacheMap.containsKey(tyDeviceBean.getId())) {
                    discoverCacheMap.put(tyDeviceBean.getId(), tyDeviceBean.getId());
                    deviceScanConfigBean = convertBlueSearchDeviceData(tyDeviceBean);
                }
            }

            if (deviceScanConfigBean != null) {
                // The caller's response is notified before the bean is broadcast.
                if (mBlueIResponse != null) {
                    mBlueIResponse.onResponse();
                }
                DeviceScanSender.sendConfigProcess(deviceScanConfigBean);
            }
        }
    };
    /**
     * Beans from both channels in discovery order; handed to the discovery activity and emptied by
     * clearCache.
     */
    private List<DeviceScanConfigBean> beanList = new ArrayList<>();

    /**
     * Used as a set of uuids or ids already reported, with each value equal to its key; shared by
     * both channels.
     */
    private Map<String, String> discoverCacheMap = new HashMap<>();

    public static TyDeviceDiscoverManager getInstance() {
        // mInstance is initialised at class load, so this returns the same instance on each call.
        return mInstance == null ? new TyDeviceDiscoverManager() : mInstance;
    }

    /**
     * 开启设备扫描
     */
    public void startScan(IResponse iResponse) {
        // stopScan also clears beanList and the dedup cache, so devices found in an earlier run
        // are reported again.
        isOnlyBlueScan = false;
        stopScan();
        // A channel declined through operateNotAdd is not restarted here.
        if (!hasPopBlueWhenNotAdd) {
            startBlueScan(iResponse);
        }
        if (!hasPopLightningWhenNotAdd) {
            startLightningScan(iResponse);
        }
    }

    private DeviceScanConfigBean convertBlueSearchDeviceData(TyDiscoverDeviceData tyDeviceBean) {
        DeviceScanConfigBean deviceBean = new DeviceScanConfigBean();
        deviceBean.setDeviceConfigName(tyDeviceBean.getDeviceName());
        deviceBean.setDeviceConfigIcon(tyDeviceBean.getDeviceIcon());
        // Single BLE provider beans are keyed by uuid, with type 2 for the single config type and
        // 6 otherwise. Mesh beans are keyed by id: type 4 for single, and for config types
        // starting with the together type and having a product id, 5 on an exact match and 7
        // otherwise. Other providers get only a name and icon.
        if (TextUtils.equals(BleConfigType.PROVIDER_SINGLE_BLE.getType(), tyDeviceBean.getProviderName())) {
            deviceBean.setDeviceConfigId(tyDeviceBean.getUuid());
            if (TextUtils.equals(BleConfigType.CONFIG_TYPE_SINGLE.getType(), tyDeviceBean.getConfigType())) {
                deviceBean.setDeviceType(2);
            } else {
                deviceBean.setDeviceType(6);
            }
        } else if (TextUtils.equals(BleConfigType.PROVIDER_MESH.getType(), tyDeviceBean.getProviderName())) {
            deviceBean.setDeviceConfigId(tyDeviceBean.getId());
            if (TextUtils.equals(BleConfigType.CONFIG_TYPE_SINGLE.getType(), tyDeviceBean.getConfigType())) {
                deviceBean.setDeviceType(4);
                // Mesh beans carry the discovered data string as a one-element list.
                List<String> meshIds = new ArrayList<>();
                meshIds.add(tyDeviceBean.getData());
                deviceBean.setData(meshIds);
            } else if (tyDeviceBean.getConfigType() != null
                    && tyDeviceBean.getConfigType().startsWith(BleConfigType.CONFIG_TYPE_TOGETHER.getType())
                    && !TextUtils.isEmpty(tyDeviceBean.getProductId())) {

                List<String> meshIds = new ArrayList<>();
                meshIds.add(tyDeviceBean.getData());
                deviceBean.setData(meshIds);

                if (TextUtils.equals(BleConfigType.CONFIG_TYPE_TOGETHER.getType(), tyDeviceBean.getConfigType())) {
                    deviceBean.setDeviceType(5);
                } else {
                    deviceBean.setDeviceType(7);
                }
            } else {
                // Mesh devices of other config types, or together types without a product id, are
                // neither added to beanList nor reported.
                return null;
            }
        }
        beanList.add(deviceBean);
        return deviceBean;
    }

    private DeviceScanConfigBean convertLightningSearchDeviceData(SearchDeviceInfoBean searchDeviceInfoBean) {
        DeviceScanConfigBean deviceBean = new DeviceScanConfigBean();
        // Keyed by the lightning bean's uuid, the same key used for dedup in startLightningScan;
        // type 9 marks it as a lightning device for operateNotAdd.
        deviceBean.setDeviceConfigId(searchDeviceInfoBean.getLightningSearchBean().getUuid());
        deviceBean.setDeviceConfigIcon(searchDeviceInfoBean.getIcon());
        deviceBean.setLightningBean(searchDeviceInfoBean.getLightningSearchBean());
        deviceBean.setDeviceConfigName(searchDeviceInfoBean.getName());
        deviceBean.setDeviceType(9);
        beanList.add(deviceBean);
        return deviceBean;
    }

    /**
     * 仅仅扫描蓝牙 2min
     */
    public void startOnlyBlueScan(IResponse iResponse) {
        // Stops both channels and clears the cache, then enters bluetooth-only mode and re-arms
        // its single pop.
        stopScan();
        isOnlyBlueScan = true;
        hasOnlyPopBlue = false;
        startBlueScan(iResponse);
    }

    public void startBlueScan(IResponse iResponse) {
        // Returns silently, without storing iResponse or setting isBlueStarting, when bluetooth is
        // unsupported, switched off, or fine-location permission is missing.
        if (!ConfigConstant.isSupportBluetooth()) {
            return;
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            return;
        }
        if (!PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, TuyaSdk.getApplication())) {
            return;
        }
        mBlueIResponse = iResponse;
        isBlueStarting = true;
        TyBlueScanDeviceManager.getInstance().startAllTypeScan(BLUE_SCAN_TIMEOUT, mOnScanCallback);
    }

    public void stopBlueScan() {
        if (isBlueStarting) {
            isBlueStarting = false;
            TyBlueScanDeviceManager.getInstance().stopBlueScan(mOnScanCallback);
        }
    }

    public void startLightningScan(IResponse iResponse) {
        List<String> serverIdList = new ArrayList<>();
        // Lightning router devices of the current home are preferred; the plain lightning device
        // list is used only when there are no routers.
        List<String> lightningGateWayList = TyDeviceActivator.INSTANCE.getLightningRouterDeviceList(ConfigConstant.getHomeId());
        if (!lightningGateWayList.isEmpty()) {
            serverIdList.addAll(lightningGateWayList);
        } else {
            List<String> gatewayIdList = TyDeviceActivator.INSTANCE.getLightningDeviceList(ConfigConstant.getHomeId());
            if (!gatewayIdList.isEmpty()) {
                serverIdList.addAll(gatewayIdList);
            }
        }
        // With no gateway there is no search, and isLightningStarting stays false.
        if (serverIdList.isEmpty()) {
            return;
        }
        isLightningStarting = true;
        // Created lazily and reused, so cancelActive in operateNotAdd and the callback below use
        // the same manager.
        if (mLightningSearchManager == null) {
            mLightningSearchManager = TyDeviceActivator.INSTANCE.newTyLightningSearchManager();
        }
        mLightningSearchManager.startSearch(serverIdList, LIGHTNING_SERVER_TIMEOUT, LIGHTNING_CLIENT_TIMEOUT, new IDataResponse<SearchDeviceInfoBean>() {
            @Override
            public void onResponse(SearchDeviceInfoBean deviceInfoBean) {
                if (deviceInfoBean == null || deviceInfoBean.getLightningSearchBean() == null) {
                    return;
                }

                // A device reported by a gateway that is not in the current home's device list
                // stops the whole search and cancels that device's activation.
                if (!checkLightningScan(deviceInfoBean.getLightningSearchBean().getServerId())) {
                    stopLightningScan();
                    List cancelActiveList = new ArrayList<>();
                    cancelActiveList.add(deviceInfoBean.getLightningSearchBean());
                    mLightningSearchManager.cancelActive(cancelActiveList);
                    return;
                }

                // Deduplicated by uuid in the same map the bluetooth scan uses.
                if (!discoverCacheMap.containsKey(deviceInfoBean.getLightningSearchBean().getUuid())) {
                    discoverCacheMap.put(deviceInfoBean.getLightningSearchBean().getUuid(), deviceInfoBean.getLightningSearchBean().getUuid());
                    DeviceScanConfigBean deviceScanConfigBean = convertLightningSearchDeviceData(deviceInfoBean);
                    if (iResponse != null) {
                        iResponse.onResponse();
                    }
                    DeviceScanSender.sendConfigProcess(deviceScanConfigBean);
                }
            }
        });
    }

    private boolean checkLightningScan(String serverId) {
        // Example: serverId "g1" with home devices "g1" and "g2" returns true; with no match the
        // search stops and the method returns false.
        List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(ConfigConstant.getHomeId());
        for (DeviceBean deviceBean : deviceBeanList) {
            if (TextUtils.equals(serverId, deviceBean.getDevId())) {
                return true;
            }
        }
        // stopLightningScan is guarded by isLightningStarting, so the caller's second stop does
        // nothing.
        stopLightningScan();
        return false;
    }

    public void stopLightningScan() {
        if (isLightningStarting) {
            isLightningStarting = false;
            if (mLightningSearchManager != null) {
                mLightningSearchManager.stopSearch();
            }
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        stopBlueScan();
        stopLightningScan();
        clearCache();
    }

    /**
     * Does nothing while beanList is empty. In mixed mode the first call opens the screen; a later
     * call opens it only if operateAdd or operateNotAdd has set shouldSecondPop since then, and
     * that flag is consumed.
     */
    public void popResponseView(Activity activity) {
        if (beanList.isEmpty()) {
            return;
        }
        if (isOnlyBlueScan) {
            if (!hasOnlyPopBlue) {
                hasOnlyPopBlue = true;
                TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
            }
        } else {
            if (!hasFirstPop) {
                hasFirstPop = true;
                TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
            } else {
                if (shouldSecondPop) {
                    shouldSecondPop = false;
                    TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
                }
            }
        }
    }

    /**
     * 清除发现的设备缓存数据
     */
    private synchronized void clearCache() {
        // Synchronized with operateAdd and operateNotAdd, which also read and clear the list.
        beanList.clear();
        discoverCacheMap.clear();
    }

    public synchronized void operateAdd() {
        if (beanList.isEmpty()) {
            return;
        }
        // Allows the next mixed-mode pop and empties the found devices so new finds build a fresh
        // list; the scans keep running.
        shouldSecondPop = true;
        clearCache();
    }

    public synchronized void operateNotAdd() {
        if (beanList.isEmpty()) {
            return;
        }
        // In bluetooth-only mode, declining stops the scan and leaves that mode; beanList is not
        // cleared on this path.
        if (isOnlyBlueScan) {
            stopBlueScan();
            isOnlyBlueScan = false;
        } else {
            List cancelActiveList = new ArrayList<>();
            for (DeviceScanConfigBean deviceScanConfigBean : beanList) {
                // types 2, 4, 5, 6 and 7 come from the bluetooth scan, 9 from the lightning search
                if (deviceScanConfigBean.getDeviceType() == 6
                        || deviceScanConfigBean.getDeviceType() == 2
                        || deviceScanConfigBean.getDeviceType() == 4
                        || deviceScanConfigBean.getDeviceType() == 7
                        || deviceScanConfigBean.getDeviceType() == 5) {
                    hasPopBlueWhenNotAdd = true;
                } else if (deviceScanConfigBean.getDeviceType() == 9) {
                    hasPopLightningWhenNotAdd = true;
                    cancelActiveList.add(deviceScanConfigBean.getLightningBean());
                }
            }
            // Each channel not declined sets shouldSecondPop so the screen can reopen for it.
            // Flags from earlier calls still count. Example: beans of type 2 only set the blue
            // flag and stop bluetooth, while a still-false lightning flag sets shouldSecondPop.
            if (hasPopBlueWhenNotAdd) {
                stopBlueScan();
            } else {
                shouldSecondPop = true;
            }
            if (hasPopLightningWhenNotAdd) {
                stopLightningScan();
            } else {
                shouldSecondPop = true;
            }
            // All declined lightning devices have their activation cancelled in one call.
            if (mLightningSearchManager != null && !cancelActiveList.isEmpty()) {
                mLightningSearchManager.cancelActive(cancelActiveList);
            }
            clearCache();
        }
    }
}
