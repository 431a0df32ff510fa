// Stand-in for the vendor's AbsHomeDataManager (not served by any registry): turns the current home's devices or groups (T) into home
// page items; the subclasses say how to read each T.
package com.tuya.smart.homepage.model.manager;

import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsHomeDataManager<T> {
    protected final AbsFamilyService mAbsFamilyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
    protected final AbsDeviceService mDeviceService = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
    protected FamilyHomeDataManager.OnDataGetListener mDataListener;

    public abstract List<T> getOriginalDataList();

    public abstract T getOriginalDataById(Object id);

    public abstract String generateUIBeanID(T data);

    public abstract List<String> generateIdList();

    public abstract T getClickOriginalData(String id);

    public abstract boolean isThisID(String id);

    public abstract Object parseClientId(String id);

    public abstract String getClientId(T data);

    protected abstract long getErrorCode(T data);

    protected abstract boolean isOnline(T data);

    protected abstract boolean isUpdating(T data);

    protected abstract String getIconUrl(T data);

    protected abstract int getRoomSortId(T data);

    protected abstract int getAllClientSortId(T data);

    protected abstract boolean isShare(T data);

    protected abstract String getTitle(T data);

    protected abstract long getActiveTime(T data);

    protected abstract String getCategory(T data);

    protected abstract boolean isMeshDevice(T data);

    protected abstract boolean isClientBLEAndOffline(T data);

    protected abstract BleOnlineStatus bleOnlineStatus(T data);

    protected abstract boolean isDataLegal(T data);

    protected abstract void updateDataRoomBelongs(HomeItemUIBean item, T data);

    protected abstract IClientParseBean updateDeviceParseBean(T data);

    protected abstract IClientParseBean getDeviceParseBean(T data);

    protected abstract void updateHomeBeanByDpsChange(T data, IClientParseBean parseBean, HomeItemUIBean item);

    void setDataListener(FamilyHomeDataManager.OnDataGetListener listener) {
        mDataListener = listener;
    }

    /** The home page items of the current home's legal T, in list order. */
    List<HomeItemUIBean> analysis() {
        List<HomeItemUIBean> items = new ArrayList<>();
        for (T data : getOriginalDataList()) {
            if (isDataLegal(data)) items.add(toUIBean(data));
        }
        return items;
    }

    private HomeItemUIBean toUIBean(T data) {
        HomeItemUIBean item = new HomeItemUIBean();
        item.setId(generateUIBeanID(data));
        item.setTitle(getTitle(data));
        item.setIconUrl(getIconUrl(data));
        item.setCategory(getCategory(data));
        item.setOnline(isOnline(data));
        item.setShared(isShare(data));
        item.setUpdating(isUpdating(data));
        item.setErrorCode(getErrorCode(data));
        item.setRoomSortId(getRoomSortId(data));
        item.setAllClientSortId(getAllClientSortId(data));
        item.setActiveTime(getActiveTime(data));
        item.setBleOnlineStatus(bleOnlineStatus(data));
        item.setShowAllSubItems(mDataListener != null && mDataListener.isSubItemShown(item.getId()));
        updateDataRoomBelongs(item, data);
        updateUIBeanStatusTip(data, item);
        IClientParseBean parseBean = updateDeviceParseBean(data);
        if (parseBean != null) updateHomeBeanByDpsChange(data, parseBean, item);
        return item;
    }

    /** Online items have no tip; offline ones say so. */
    protected void updateUIBeanStatusTip(T data, HomeItemUIBean item) {
        item.setStatusTip(item.isOnline() ? "" : MicroContext.getApplication().getString(R.string.ty_mesh_ble_status_offline));
    }

    /** A group of BLE mesh devices (it has a mesh id). */
    protected boolean isBleMeshGroup(GroupBean group) {
        return group != null && !TextUtils.isEmpty(group.getMeshId());
    }

    /** The item's dps, as the parse bean lists them. */
    protected void updateHomeItemDpsInfo(IClientParseBean parseBean, HomeItemUIBean item) {
        List<ClientDpUiBean> dps = new ArrayList<>();
        for (IDpParseBean dp : parseBean.getDpParseBeanList()) {
            ClientDpUiBean bean = new ClientDpUiBean();
            bean.setUiId(item.getId());
            bean.setDpId(dp.getDpId());
            bean.setGroup(HomeItemUIBean.isGroup(item.getId()));
            dps.add(bean);
        }
        item.setDpUiBeans(dps);
    }

    /** An offline item shows no dps to operate. */
    protected void updateHomeItemDisplayDps(IClientParseBean parseBean, HomeItemUIBean item) {
        if (!item.isOnline()) item.setDpUiBeans(new ArrayList<>());
    }
}
