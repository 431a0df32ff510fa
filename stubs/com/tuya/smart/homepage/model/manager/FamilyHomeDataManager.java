// Stand-in for the vendor's FamilyHomeDataManager (not served by any registry): the home page's items of the current home: devices
// then groups, with their warnings, rebuilt on request, and the original device or group behind each item.
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyHomeDataManager {
    private static final FamilyHomeDataManager INSTANCE = new FamilyHomeDataManager();

    public interface OnDataGetListener {
        ITuyaHome getCurrentTuyaHome();

        List<HomeItemUIBean> getUIBeanList();

        boolean isSubItemShown(String gwId);

        void notifyDataChanged(boolean needRemoveData, boolean needRemeasureShown);

        void requestBLEPermission();

        boolean isBLEOpen();

        boolean isBLEPermissionAllowed();

        boolean isAdmin();
    }

    private DevDataManager devices;
    private GroupDataManager groups;
    private WarnManager warns;
    private OnDataGetListener listener;
    private List<HomeItemUIBean> items = new ArrayList<>();

    public static FamilyHomeDataManager getInstance() {
        return INSTANCE;
    }

    public void initListener() {
        if (devices == null) {
            devices = new DevDataManager();
            groups = new GroupDataManager();
            warns = new WarnManager();
        }
    }

    public void setDataGetListener(OnDataGetListener listener) {
        this.listener = listener;
        initListener();
        devices.setDataListener(listener);
        groups.setDataListener(listener);
    }

    public List<HomeItemUIBean> getUIBeanList() {
        return items;
    }

    /** Rebuilds the items from the SDK's current home, then runs done (may be null). */
    public void analysisData(Runnable done) {
        initListener();
        List<HomeItemUIBean> list = new ArrayList<>(devices.analysis());
        list.addAll(groups.analysis());
        warns.facadeWarnInfo(list);
        items = list;
        if (done != null) done.run();
    }

    public void clearCacheData(Runnable done) {
        items = new ArrayList<>();
        analysisData(done);
    }

    public Object getOriginalDataByUIId(String uiId) {
        initListener();
        if (ConfigUtil.isDevice(uiId)) return devices.getClickOriginalData(uiId);
        if (ConfigUtil.isGroup(uiId)) return groups.getClickOriginalData(uiId);
        return null;
    }

    public Object getClickData(HomeItemUIBean item) {
        return getOriginalDataByUIId(item.getId());
    }

    public IClientParseBean getDeviceParseBean(String uiId) {
        initListener();
        if (ConfigUtil.isDevice(uiId)) return devices.getDeviceParseBean(devices.getClickOriginalData(uiId));
        if (ConfigUtil.isGroup(uiId)) return groups.getDeviceParseBean(groups.getClickOriginalData(uiId));
        return null;
    }

    /** Shows or hides the sub-devices of a gateway item; true when that changed what the page shows. */
    public boolean updateShownData(List<HomeItemUIBean> gateways, HomeItemUIBean clicked, boolean shown) {
        for (HomeItemUIBean item : items) {
            if (item.getId().equals(clicked.getId()) && item.isShowAllSubItems() != shown) {
                item.setShowAllSubItems(shown);
                return true;
            }
        }
        return false;
    }

    public void requestWarnData(long homeId) {
        initListener();
        warns.requestWarnData(homeId);
    }

    /** Follows firmware upgrades of the home's devices: each status change refreshes the page. */
    public void registUpgradeStatusListener(long homeId) {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home == null) return;
        for (DeviceBean device : home.getDeviceList()) {
            TuyaHomeSdk.newDeviceInstance(device.getDevId()).registerUpgradeStatusListener((devId, status) -> {
                if (listener != null) listener.notifyDataChanged(false, false);
            });
        }
    }

    public void onDestroy() {
        if (warns != null) warns.onDestroy();
        listener = null;
        items = new ArrayList<>();
    }
}
