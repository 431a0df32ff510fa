// Stand-in for the vendor camera bundle's CameraSettingModel (not served by any registry): the camera settings page's
// entries for the device (name, room, info, share, scenes, feedback, firmware, offline notice, remove) and their work on
// the SDK and cloud, answered to the presenter's handler. The camera's own dp settings (PIR, restart) go to the cloud by
// name; the stand-in cloud doesn't know them and they fail.
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.func.FuncBaseFirmWareInfo;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingModel implements ICameraSettingModel, IIPCOTAManager {
    private static final String OFFLINE = "offline_notice";

    private final Context context;
    private final Handler handler;
    private final String devId;
    private final ITuyaDevice device;
    private final Business business = new Business();
    private final List<ICameraFunc> funcs = new ArrayList<>();
    private CameraUpgradeInfoBean upgradeInfo;
    private String roomName = "";
    private boolean offlineNotice;
    private PIRMode pirMode = PIRMode.CLOSE;

    /** An entry that opens a screen (posts msgWhat), showing a value. */
    private class Entry extends DevFunc {
        private final String id;
        private final int name;
        private final String value;

        Entry(String id, int name, int msgWhat, String value) {
            super(msgWhat);
            this.id = id;
            this.name = name;
            this.value = value;
        }

        @Override
        public String getId() { return id; }

        @Override
        public int getNameResId() { return name; }

        @Override
        public boolean isSupport() { return true; }

        @Override
        public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
            List<IDisplayableItem> list = new ArrayList<>();
            list.add(DelegateUtil.generateCheckClickItem(id, context.getString(name), value, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
            return list;
        }
    }

    public CameraSettingModel(Context context, Handler handler, String devId) {
        this.context = context;
        this.handler = handler;
        this.devId = devId;
        device = TuyaHomeSdk.newDeviceInstance(devId);
        RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        if (room != null) roomName = room.getName();
    }

    private DeviceBean bean() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    private boolean shared() {
        DeviceBean bean = bean();
        return bean != null && Boolean.TRUE.equals(bean.getIsShare());
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        funcs.clear();
        funcs.add(new Entry("rename", R.string.rename, 1206, getDeviceName()));
        funcs.add(new Entry("position", R.string.device_position, 1228, roomName));
        funcs.add(new Entry("info", R.string.ty_equipment_information, 1208, ""));
        if (!shared()) funcs.add(new Entry("share", R.string.menu_title_share, 1207, ""));
        funcs.add(new Entry("scene", R.string.ty_scene_and_automation, 1232, ""));
        funcs.add(new Entry("feedback", R.string.help_and_feedback, 1214, ""));
        funcs.add(new FuncBaseFirmWareInfo(1025, this));
        funcs.add(new Entry("remove", R.string.cancel_connect, shared() ? 1217 : 1216, ""));
        List<IDisplayableItem> items = new ArrayList<>();
        for (ICameraFunc func : funcs) {
            if (func.isSupport()) items.addAll(func.getDisplayableItemClassType(context));
        }
        items.add(DelegateUtil.generateCheckItem(OFFLINE, context.getString(R.string.panel_offline_remind), NormaItem.LOCATE.BOTTOM, offlineNotice));
        return items;
    }

    @Override
    public CameraUpgradeInfoBean getUpGradeInfo() {
        return upgradeInfo;
    }

    @Override
    public String getDevId() { return devId; }

    @Override
    public String getDeviceName() {
        DeviceBean bean = bean();
        return bean == null ? "" : bean.getName();
    }

    @Override
    public String getUUID() {
        DeviceBean bean = bean();
        return bean == null ? "" : bean.getUuid();
    }

    @Override
    public void updateDeviceName() {
        handler.sendEmptyMessage(1203);
    }

    @Override
    public void updateDevicePosition() {
        RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        roomName = room == null ? "" : room.getName();
        handler.sendEmptyMessage(1203);
    }

    @Override
    public void checkVersion() {
        OTABaseCheckManager.check(context, devId, new OTABaseCheckManager.ICheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list, OTABaseCheckManager.CheckStatusEnum status) {
                upgradeInfo = new CameraUpgradeInfoBean();
                for (UpgradeInfoBean info : list) {
                    if (upgradeInfo.getInfoBean() == null || info.getUpgradeStatus() != 0) upgradeInfo.setInfoBean(info);
                }
                handler.sendEmptyMessage(1402);
            }

            @Override
            public void onError(String code, String error) {
                handler.sendEmptyMessage(1404);
            }
        });
    }

    @Override
    public void renameTitle(String name) {
        device.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                handler.sendMessage(MessageUtil.getMessage(1205, new Result(code, error)));
            }

            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(2070);
            }
        });
    }

    @Override
    public void removeDevice() {
        device.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                handler.sendMessage(MessageUtil.getMessage(1201, new Result(code, error)));
            }

            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1200);
            }
        });
    }

    @Override
    public void removeShareDevice() {
        removeDevice();
    }

    private void ask(String api, Object value, int what) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("value", value);
        business.asyncRequest(params, UpdateOffLineBean.class, new Business.ResultListener<UpdateOffLineBean>() {
            @Override
            public void onFailure(BusinessResponse response, UpdateOffLineBean bean, String apiName) {
                handler.sendMessage(MessageUtil.getMessage(what, 1));
            }

            @Override
            public void onSuccess(BusinessResponse response, UpdateOffLineBean bean, String apiName) {
                android.os.Message msg = MessageUtil.getMessage(what, bean);
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void restartDevice() {
        ask("ipc.device.restart", "camera", 1405);
    }

    @Override
    public void restartStationDevice() {
        ask("ipc.device.restart", "station", 1405);
    }

    @Override
    public void setOfflineNotice(boolean on) {
        offlineNotice = on;
        ask("device.offline.notice.set", on, 1030);
    }

    @Override
    public int getPIRValue() {
        return pirMode.ordinal();
    }

    @Override
    public void setPIRValue(PIRMode mode) {
        pirMode = mode;
    }

    @Override
    public void publishPIR() {
        ask("ipc.pir.set", pirMode.getDpValue(), 1407);
    }

    @Override
    public void onOperateClickItem(String id) {
        for (ICameraFunc func : funcs) {
            if (func.getId().equals(id)) func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, handler);
        }
    }

    @Override
    public void onOperateSwitchItem(String id, boolean on) {
        if (OFFLINE.equals(id)) handler.sendMessage(MessageUtil.getMessage(1401, (Object) on));
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
