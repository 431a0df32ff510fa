// Stand-in for the vendor SDK's multi-control API (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** Links between switch dps of several devices: while enabled, a dp set on one member is set on all. */
final class Links implements ITuyaDeviceMultiControl {
    /**
     * Every call in this stub answers from the in-memory Cloud maps and posts its result through
     * Cloud.post, while the public SDK sends these requests to the Tuya cloud; the only errors
     * here are a missing device, home or link, never a network failure.
     */
    static final Links INSTANCE = new Links();

    static ArrayList<DeviceDpInfoBean> dpInfos(DeviceBean d) {
        ArrayList<DeviceDpInfoBean> list = new ArrayList<>();
        for (SchemaBean s : d.getSchemaMap().values()) {
            DeviceDpInfoBean b = new DeviceDpInfoBean();
            b.setDpId(s.id);
            b.setCode(s.code);
            String name = d.getDpName() == null ? null : d.getDpName().get(s.id);
            b.setName(name == null ? s.code : name);
            b.setSchemaId(s.id);
            list.add(b);
        }
        return list;
    }

    static MultiControlLinkBean.MultiGroupBean group(MultiControlBean link) {
        MultiControlLinkBean.MultiGroupBean g = new MultiControlLinkBean.MultiGroupBean();
        g.setId(link.getId());
        g.setGroupName(link.getGroupName());
        g.setGroupType(link.getGroupType());
        g.setEnabled(Boolean.TRUE.equals(Cloud.linkEnabled.get(link.getId())));
        List<MultiControlLinkBean.GroupDetailBean> details = new ArrayList<>();
        for (MultiControlBean.GroupDetailBean x : link.getGroupDetail()) {
            DeviceBean d = Cloud.devices.get(x.getDevId());
            if (d == null) continue;
            String dpName = d.getDpName() == null ? null : d.getDpName().get(String.valueOf(x.getDpId()));
            details.add(new MultiControlLinkBean.GroupDetailBean(x.getDevId(), x.getDpId(), x.getId(), x.getEnable(),
                    d.getName(), dpName, dataPoints(d)));
        }
        g.setGroupDetail(details);
        return g;
    }

    static List<MultiControlDevInfoBean.DataPointBean> dataPoints(DeviceBean d) {
        List<MultiControlDevInfoBean.DataPointBean> dps = new ArrayList<>();
        for (DeviceDpInfoBean b : dpInfos(d)) {
            dps.add(new MultiControlDevInfoBean.DataPointBean(Integer.parseInt(b.getDpId()), b.getCode(), b.getName(), b.getSchemaId()));
        }
        return dps;
    }

    @Override
    public void getDeviceDpInfoList(String devId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback) {
        DeviceBean d = Cloud.devices.get(devId);
        if (d == null) Cloud.post(() -> callback.onError(Devices.NO_DEVICE, "The device is not bound"));
        else Cloud.post(() -> callback.onSuccess(dpInfos(d)));
    }

    @Override
    public void getDeviceDpLinkRelation(String devId, ITuyaDataCallback<DeviceMultiControlRelationBean> callback) {
        List<MultiControlLinkBean.MultiGroupBean> groups = new ArrayList<>();
        for (MultiControlBean link : Cloud.links.values()) {
            for (MultiControlBean.GroupDetailBean x : link.getGroupDetail()) {
                if (devId.equals(x.getDevId())) {
                    groups.add(group(link));
                    break;
                }
            }
        }
        Cloud.post(() -> callback.onSuccess(new DeviceMultiControlRelationBean(groups)));
    }

    @Override
    public void getMultiControlDeviceList(long homeId, ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>> callback) {
        if (Cloud.home(homeId) == null) {
            Cloud.post(() -> callback.onError(Homes.NO_HOME, "The home does not exist"));
            return;
        }
        ArrayList<MultiControlDevInfoBean> list = new ArrayList<>();
        for (DeviceBean d : Cloud.refresh(Cloud.home(homeId)).getDeviceList()) {
            RoomBean room = Cloud.roomOfDevice(d.getDevId());
            list.add(new MultiControlDevInfoBean(d.getDevId(), d.getName(), d.getIconUrl(), room == null ? null : room.getName(), dataPoints(d)));
        }
        Cloud.post(() -> callback.onSuccess(list));
    }

    /** The link holding this dp, and the enabled automations whose actions set it. */
    @Override
    public void queryLinkInfoByDp(String devId, String dpId, ITuyaDataCallback<MultiControlLinkBean> callback) {
        MultiControlLinkBean result = new MultiControlLinkBean();
        for (MultiControlBean link : Cloud.links.values()) {
            for (MultiControlBean.GroupDetailBean x : link.getGroupDetail()) {
                if (devId.equals(x.getDevId()) && dpId.equals(String.valueOf(x.getDpId()))) result.setMultiGroup(group(link));
            }
        }
        for (SceneBean s : Cloud.scenes.values()) {
            if (!s.isEnabled() || s.getConditions() == null || s.getConditions().isEmpty() || s.getActions() == null) continue;
            for (SceneTask t : s.getActions()) {
                if ("dpIssue".equals(t.getActionExecutor()) && devId.equals(t.getEntityId())
                        && t.getExecutorProperty() != null && t.getExecutorProperty().containsKey(dpId)) {
                    result.getParentRules().add(new MultiControlLinkBean.ParentRuleBean(s.getName()));
                    break;
                }
            }
        }
        Cloud.post(() -> callback.onSuccess(result));
    }

    /** Saves the link; a link left with no members is removed. */
    @Override
    public void saveDeviceMultiControl(long homeId, MultiControlBean bean, ITuyaResultCallback<MultiControlBean> callback) {
        for (MultiControlBean.GroupDetailBean x : bean.getGroupDetail()) {
            if (!Long.valueOf(homeId).equals(Cloud.deviceHome.get(x.getDevId()))) {
                Cloud.post(() -> callback.onError(Devices.NO_DEVICE, "The device " + x.getDevId() + " is not in this home"));
                return;
            }
        }
        if (bean.getId() == 0) bean.setId(Cloud.newId());
        if (bean.getGroupDetail().isEmpty()) {
            Cloud.links.remove(bean.getId());
            Cloud.linkEnabled.remove(bean.getId());
        } else {
            for (MultiControlBean.GroupDetailBean x : bean.getGroupDetail()) {
                if (x.getId() == null) x.setId(String.valueOf(Cloud.newId()));
            }
            Cloud.links.put(bean.getId(), copy(bean));
            Cloud.linkEnabled.putIfAbsent(bean.getId(), true);
        }
        Cloud.post(() -> callback.onSuccess(bean));
    }

    /** The cloud keeps its own copy: the caller goes on changing the bean it saved. */
    static MultiControlBean copy(MultiControlBean bean) {
        MultiControlBean c = new MultiControlBean();
        c.setId(bean.getId());
        c.setGroupName(bean.getGroupName());
        c.setGroupType(bean.getGroupType());
        for (MultiControlBean.GroupDetailBean x : bean.getGroupDetail()) {
            MultiControlBean.GroupDetailBean y = new MultiControlBean.GroupDetailBean();
            y.setDevId(x.getDevId());
            y.setDpId(x.getDpId());
            y.setId(x.getId());
            y.setEnable(x.getEnable());
            c.getGroupDetail().add(y);
        }
        return c;
    }

    @Override
    public void enableMultiControl(long groupId, ITuyaResultCallback<Boolean> callback) {
        setEnabled(groupId, true, callback);
    }

    @Override
    public void disableMultiControl(long groupId, ITuyaResultCallback<Boolean> callback) {
        setEnabled(groupId, false, callback);
    }

    private static void setEnabled(long groupId, boolean enabled, ITuyaResultCallback<Boolean> callback) {
        if (!Cloud.links.containsKey(groupId)) {
            Cloud.post(() -> callback.onError("LINK_NOT_EXIST", "The link does not exist"));
            return;
        }
        Cloud.linkEnabled.put(groupId, enabled);
        Cloud.post(() -> callback.onSuccess(true));
    }
}
