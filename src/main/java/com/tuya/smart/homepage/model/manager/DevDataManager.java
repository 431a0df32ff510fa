/*
 * Supplies device data for the home page to the AbsHomeDataManager base. It builds the current
 * home's device list from the SDK: owned devices are passed through an infrared sub-device plugin,
 * then shared devices are added. It looks devices up by raw or UI id and answers the per-device
 * questions the base asks, such as online and upgrade state, sort order, room, category and status
 * tip. Bluetooth and BLE mesh devices get their own online and tip rules. Low-power mesh devices
 * are judged by product attribute, category or time since the last data point. Every lookup
 * rebuilds the list from the SDK.
 */
package com.tuya.smart.homepage.model.manager;

import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.repository.R;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DevDataManager extends AbsHomeDataManager<DeviceBean> {
    private static final int MILLIS_IN_HOUR = 3600000;
    private static final int HOUR_IN_DAY = 24;
    private static final int MIN_BATTERY = 10;
    private static final String TAG = "DevDataManager";
    /**
     * Created once in the constructor and used only by getOriginalDataList, to turn the home's
     * owned device list into the list to display.
     */
    private final InfraredSubDevPlugin mPlugin;

    public DevDataManager() {
        mPlugin = new InfraredSubDevPluginImpl();
    }

    @Override
    public List<DeviceBean> getOriginalDataList() {

        // The home id is read again on every call, so a home switch takes effect at the next
        // lookup, and a home the SDK does not know yields an empty list.
        long currentHomeId = mAbsFamilyService.getCurrentHomeId();
        // A copy-on-write list, so a caller can iterate over it while it is modified without a
        // concurrent modification error.
        List<DeviceBean> list = new CopyOnWriteArrayList<>();

        HomeBean currentHomeBean = TuyaHomeSdk.getDataInstance().getHomeBean(currentHomeId);
        if (currentHomeBean != null) {
            list.addAll(mPlugin.applyToDisplaySubDev(currentHomeBean.getHomeId(), currentHomeBean.getDeviceList()));
            // Shared devices come after owned ones and are not passed through the plugin.
            list.addAll(currentHomeBean.getSharedDeviceList());
        }
        return list;

    }

    @Override
    protected long getErrorCode(DeviceBean d) {
        return d.getErrorCode();
    }

    @Override
    public DeviceBean getOriginalDataById(Object id) {
        // Any id type works, because it is compared as its String.valueOf text against each device
        // id.
        String gid = String.valueOf(id);
        DeviceBean model = null;
        List<DeviceBean> homeList = getOriginalDataList();
        // Streams exist only from API level 24 (N), so older releases use a linear scan that
        // returns the first match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (DeviceBean item : homeList) {
                if (item.getDevId().equals(gid)) {
                    return item;
                }
            }
            return null;
        }

        // The merge function keeps the later device when two share an id, so with duplicates this
        // path returns the last match while the loop above returns the first.
        Map<String, DeviceBean> map = homeList
                .stream()
                .collect(
                        Collectors.toMap(
                                DeviceBean::getDevId,
                                Function.identity(),
                                (item1, item2) -> item2
                        ));
        model = map.get(gid);
        return model;

    }

    @Override
    public String generateUIBeanID(DeviceBean d) {
        return ConfigUtil.generateUIBeanID(d);
    }

    @Override
    public List<String> generateIdList() {
        List<DeviceBean> homeList = getOriginalDataList();
        List<String> idList;
        // Both branches keep list order and produce one UI id per device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            idList = homeList
                    .stream()
                    .map(this::generateUIBeanID)
                    .collect(Collectors.toList());
        } else {
            idList = new ArrayList<>();
            for (DeviceBean item : homeList) {
                idList.add(generateUIBeanID(item));
            }
        }
        return idList;
    }

    /**
     * True only when a product bean exists and bit 0x1000 of its attribute is set; a missing
     * product bean gives false.
     */
    private static boolean isLowPowerDevice(DeviceBean d) {
        if (d.getProductBean() == null
                || ((d.getProductBean().getAttribute() & 0x1000) == 0)) {
            return false;
        }
        return true;
    }

    private static boolean isMeshLowPowerDevice(DeviceBean d) {

        // Takes the first comma-separated token of the category and accepts it only if it has
        // exactly four characters whose fourth character followed by its first spells "04". For
        // example, "4ab0" gives "0"+"4" and passes, while "0ab4" gives "40" and fails.
        if (!TextUtils.isEmpty(d.getCategory())) {
            String category = getDeviceMainVenderId(d.getCategory());
            if (!TextUtils.isEmpty(category)) {
                if (category.length() == 4) {
                    if (TextUtils.equals(category.substring(3, 4) + category.substring(0, 1), "04")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the text before the first comma, the whole string if there is no comma, and "" for
     * null or empty input, logging the input at debug level.
     */
    private static String getDeviceMainVenderId(String groupString) {
        L.d("ParseMeshUtils", "getDeviceMainVenderId " + groupString);
        if (!TextUtils.isEmpty(groupString)) {
            String[] results = groupString.split(",");
            return results[0];
        }
        return "";
    }

    /**
     * Same attribute bit test as isLowPowerDevice, further limited to devices that report Wi-Fi.
     */
    private static boolean isLowPowerWifiDevice(DeviceBean d) {
        if (d.getProductBean() == null
                || ((d.getProductBean().getAttribute() & 0x1000) == 0)
                || !d.isWifiDevice()) {
            return false;
        }
        return true;
    }

    /**
     * Online only when the device has a parent id, the SDK knows that parent, the parent is
     * online, and this device is cloud online; any failed step gives false.
     */
    private static boolean isMeshLowPowerDeviceOnlie(DeviceBean d) {
        if (!TextUtils.isEmpty(d.getParentId())) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(d.getParentId());
            if (deviceBean != null && deviceBean.getIsOnline() && d.isCloudOnline()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isOnline(DeviceBean d) {
        boolean isOnline = false;

        // Bluetooth and mesh devices whose product has no Wi-Fi always count as online here; their
        // radio state is judged separately by bleOnlineStatus.
        if (d.isBluetooth() || d.isBleMesh()) {
            // A device with no product bean is treated as having no Wi-Fi.
            if (d.getProductBean() != null && d.getProductBean().hasWifi()) {
                // Mesh devices with Wi-Fi use the cloud flag, while other Wi-Fi-capable Bluetooth
                // devices use the general online flag.
                if (d.isBlueMeshWifi()) {
                    isOnline = d.isCloudOnline();
                } else {
                    isOnline = d.getIsOnline();
                }
            } else {
                isOnline = true;
            }
        } else {
            isOnline = d.getIsOnline();
        }

        return isOnline;
    }

    @Override
    protected boolean isUpdating(DeviceBean d) {
        boolean isUpdating = false;
        // A null device, a null or empty status list, or null entries all give false, and the scan
        // stops at the first match.
        if (d != null) {
            List<DeviceBean.DevUpgradeStatus> statusList = d.getDevUpgradeStatus();
            if (statusList != null && statusList.size() > 0) {
                for (DeviceBean.DevUpgradeStatus devUpgradeStatus : statusList) {
                    // 2 = upgrading
                    if (devUpgradeStatus != null && devUpgradeStatus.getUpgradeStatus() == 2) {
                        isUpdating = true;
                        break;
                    }
                }
            }
        }
        return isUpdating;
    }

    @Override
    protected String getIconUrl(DeviceBean d) {
        return d.getIconUrl();
    }

    @Override
    protected void updateUIBeanStatusTip(DeviceBean originalData, HomeItemUIBean itemBean) {
        // Branch order sets priority. An offline plain Bluetooth device is explained first, in
        // turn by Bluetooth being off, then by missing permission, then as plain offline, before
        // any mesh or Wi-Fi rule is tried.
        if (originalData.isBluetooth() && !itemBean.isOnline()) {
            if (!mDataListener.isBLEOpen()) {
                itemBean.setStatusTip(MicroContext.getApplication().getResources().getString(R.string.bluetooth_off));
            } else if (!mDataListener.isBLEPermissionAllowed()) {
                itemBean.setStatusTip(MicroContext.getApplication().getResources().getString(R.string.ty_gprs_locate));
            } else {
                itemBean.setStatusTip(MicroContext.getApplication().getResources().getString(R.string.device_bluetooth_offline));
            }
        } else if (originalData.isBleMesh() && !originalData.isBleMeshWifi()) {
            itemBean.setStatusTip(getMeshDeviceTip(originalData));
        } else if (isLowPowerWifiDevice(originalData)) {
            // Low-power Wi-Fi devices get an empty tip instead of the base class tip.
            itemBean.setStatusTip("");
        } else {
            super.updateUIBeanStatusTip(originalData, itemBean);
        }
    }

    @Override
    protected int getRoomSortId(DeviceBean homeBean) {
        // A null device sorts as 0 here and in getAllClientSortId; room order and whole-home order
        // come from different device fields.
        return homeBean != null ? homeBean.getDisplayOrder() : 0;
    }

    @Override
    protected int getAllClientSortId(DeviceBean homeBean) {
        return homeBean != null ? homeBean.getHomeDisplayOrder() : 0;
    }

    @Override
    protected boolean isShare(DeviceBean homeBean) {
        return homeBean.getIsShare();
    }

    @Override
    protected String getTitle(DeviceBean homeBean) {
        return homeBean != null ? homeBean.getName() : "";
    }

    @Override
    protected long getActiveTime(DeviceBean d) {
        return d.getTime();
    }

    @Override
    public DeviceBean getClickOriginalData(String id) {
        // Only ids that ConfigUtil recognises as device UI ids are looked up; any other id, and
        // null, gives null.
        if (id == null || !isThisID(id)) {
            return null;
        }
        // The raw device id is parsed out of the UI id, then found by the same two-path lookup as
        // getOriginalDataById; TextUtils.equals also tolerates a null parsed id.
        String gid = ConfigUtil.parseDevIdFromUIBeanId(id);
        DeviceBean model = null;
        List<DeviceBean> homeList = getOriginalDataList();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (DeviceBean item : homeList) {
                if (TextUtils.equals(gid, item.getDevId())) {
                    return item;
                }
            }
            return null;
        }

        Map<String, DeviceBean> map = homeList
                .stream()
                .collect(
                        Collectors.toMap(
                                DeviceBean::getDevId,
                                Function.identity(),
                                (item1, item2) -> item2
                        ));
        model = map.get(gid);
        return model;
    }

    @Override
    protected void updateDataRoomBelongs(HomeItemUIBean homeItemBean, DeviceBean d) {
        // The room list is cleared first so a device moved out of a room keeps no stale room id,
        // and at most one room id is added.
        homeItemBean.getRoomBelongList().clear();
        RoomBean deviceRoomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(d.getDevId());
        if (deviceRoomBean != null) {
            homeItemBean.getRoomBelongList().add(deviceRoomBean.getRoomId());
            homeItemBean.setRoomBelong(deviceRoomBean.getName());
        } else {
            // A device with no room gets an empty room name and an empty room list.
            homeItemBean.setRoomBelong("");
        }
    }

    @Override
    public boolean isThisID(String id) {
        return ConfigUtil.isDevice(id);
    }

    @Override
    public Object parseClientId(String id) {
        return ConfigUtil.parseDevIdFromUIBeanId(id);
    }

    @Override
    protected IClientParseBean updateDeviceParseBean(DeviceBean d) {
        // With no device service no parse bean is produced, and getDeviceParseBean follows the
        // same rule.
        if (mDeviceService != null) {
            return mDeviceService.updateDeviceParseData(d);
        }
        return null;
    }

    @Override
    protected void updateHomeBeanByDpsChange(DeviceBean originalData, IClientParseBean deviceParseBean, HomeItemUIBean uiBean) {

        long start = System.currentTimeMillis();

        // Data point info is updated before the displayed data points, and the time taken by both
        // is logged in milliseconds at error level.
        updateHomeItemDpsInfo(deviceParseBean, uiBean);

        updateHomeItemDisplayDps(deviceParseBean, uiBean);

        long cost = System.currentTimeMillis() - start;
        L.e("HlmHomeData", "updateHomeBeanByDpsChange time consuming: " + cost + "ms");
    }

    @Override
    protected IClientParseBean getDeviceParseBean(DeviceBean d) {
        if (mDeviceService != null) {
            return mDeviceService.getDeviceParse(d.getDevId());
        }
        return null;
    }

    @Override
    public String getClientId(DeviceBean d) {
        return ConfigUtil.getClientId(d);
    }

    @Override
    protected boolean isClientBLEAndOffline(DeviceBean d) {
        // A null device counts as offline Bluetooth and virtual Bluetooth devices never do; any
        // other Bluetooth device depends on the local online flag alone.
        return d == null || (d.isBluetooth() && !d.isVirtual() && !d.getIsLocalOnline());
    }

    @Override
    protected boolean isMeshDevice(DeviceBean d) {
        return d != null && d.isBleMesh();
    }

    @Override
    protected boolean isDataLegal(DeviceBean d) {

        if (d != null) {
            // A device needs a non-empty name or a non-empty icon URL, so only when both are empty
            // is it rejected and logged.
            boolean isLegal = TextUtils.isEmpty(d.getName()) == false || TextUtils.isEmpty(d.getIconUrl()) == false;
            if (!isLegal) {
                // 过滤掉既没有名字也没有图标的设备
                L.e(TAG, "isDataLegal getDevId " + d.getDevId() + "getName " + d.getName() + " getIconUrl " + d.getIconUrl());
            }
            return isLegal;
        } else {
            L.e(TAG, "isDataLegal data is null!!");
            return false;
        }
    }

    @Override
    protected String getCategory(DeviceBean d) {
        // The category comes from the product bean, not from the device's own category string used
        // by isMeshLowPowerDevice, and is null when either object is missing.
        if (d != null && d.getProductBean() != null) {
            return d.getProductBean().getCategory();
        }
        return null;
    }

    @Override
    protected BleOnlineStatus bleOnlineStatus(DeviceBean d) {

        // The online value is worked out before the visibility checks below, which may discard it.
        boolean isOnline = false;
        if (d.isBluetooth()) {
            isOnline = d.getIsOnline();
        } else if (d.isBleMesh()) {
            // Mesh checks run in order: attribute low-power devices always count as online,
            // category low-power ones need an online parent, mesh devices with Wi-Fi use the cloud
            // flag, and the rest use the general flag.
            if (isLowPowerDevice(d)) {
                isOnline = true;
            } else if (isMeshLowPowerDevice(d)) {
                isOnline = isMeshLowPowerDeviceOnlie(d);
            } else if (d.isBlueMeshWifi()) {
                isOnline = d.isCloudOnline();
            } else {
                isOnline = d.getIsOnline();
            }
        }

        // Devices that are neither Bluetooth nor mesh, and any device whose product has Wi-Fi, get
        // INVISIBLE. Only Bluetooth or mesh devices without Wi-Fi show BLE_ONLINE or BLE_OFFLINE,
        // and a missing product bean counts as no Wi-Fi.
        if (!d.isBluetooth() && !d.isBleMesh()) {
            return BleOnlineStatus.INVISIBLE;
        }

        if (d.getProductBean() != null && d.getProductBean().hasWifi()) {
            return BleOnlineStatus.INVISIBLE;
        } else if (isOnline) {
            return BleOnlineStatus.BLE_ONLINE;
        } else {
            return BleOnlineStatus.BLE_OFFLINE;
        }
    }

    private String getMeshDeviceTip(DeviceBean device) {
        String text = null;
        // The base text prefers local online over cloud online over offline.
        if (device.getIsLocalOnline()) {
            text = MicroContext.getApplication().getText(R.string.ty_mesh_ble_status_local_online).toString();
        } else if (device.getIsOnline()) {
            text = MicroContext.getApplication().getText(R.string.ty_mesh_ble_status_cloud_online).toString();
        } else {
            text = MicroContext.getApplication().getText(R.string.ty_mesh_ble_status_offline).toString();
        }

        // For attribute low-power devices the base text is replaced by a time rule. Within 24
        // hours of the latest data point time the low-power state text is shown, otherwise the
        // abnormal state text. For example, a last data point 25 hours ago gives 90,000,000 ms,
        // over the 86,400,000 ms limit.
        if (isLowPowerDevice(device)) {
            L.d(TAG, System.currentTimeMillis() + "  " + String.valueOf(System.currentTimeMillis() - device.getDpMaxTime()));
            if (System.currentTimeMillis() - device.getDpMaxTime() <= 24 * 60 * 60 * 1000) {
                text = MicroContext.getApplication().getString(R.string.ty_mesh_ble_lowpower_state);
                try {
                    // The value under data point key "100" is cast to Integer. A value of 0 gives
                    // the no-state text, and any other value up to MIN_BATTERY (10) gives the
                    // low-power text. Any exception here, such as a non-Integer value or a null
                    // map, is printed and leaves the low-power state text.
                    Integer batteryValue = (Integer) device.getDps().get("100");
                    if (batteryValue != null && batteryValue <= MIN_BATTERY) {
                        if (batteryValue == 0) {
                            text = MicroContext.getApplication().getString(R.string.bluemesh_lowpower_no_state);
                        } else {
                            text = MicroContext.getApplication().getString(R.string.low_power);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                text = MicroContext.getApplication().getString(R.string.state_abnormal);
            }
        }
        return text;
    }
}
