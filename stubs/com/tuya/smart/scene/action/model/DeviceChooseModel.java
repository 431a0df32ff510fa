// Stand-in for the vendor scene bundle's DeviceChooseModel (not served by any registry): the current home's rooms and devices a scene can use; only the members its files call.
package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceChooseModel extends BaseModel implements IDeviceChooseModel {

    /** DeviceChoosePresenter's WHAT_DEV_LIST_SUC. */
    private static final int DEV_LIST_SUC = 0;

    public DeviceChooseModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /** Posts {"rooms": room names, "devices": the home's devices}, a device's time being its place in the home's list. */
    @Override
    public void getDevList(int sceneType) {
        send(TuyaHomeSdk.getDataInstance().getHomeDeviceList(SceneUtil.getHomeId()));
    }

    /** As above, for the sub-devices of a Zigbee gateway. */
    @Override
    public void getZigbeeDevList(String gwId) {
        List<DeviceBean> subs = new ArrayList<>();
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(SceneUtil.getHomeId())) {
            if (TextUtils.equals(gwId, device.getParentId())) {
                subs.add(device);
            }
        }
        send(subs);
    }

    private void send(List<DeviceBean> devices) {
        List<String> rooms = new ArrayList<>();
        for (RoomBean room : TuyaHomeSdk.getDataInstance().getHomeRoomList(SceneUtil.getHomeId())) {
            rooms.add(room.getName());
        }
        List<SceneDeviceBean> beans = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            beans.add(new SceneDeviceBean(devices.get(i), i));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("rooms", rooms);
        map.put("devices", beans);
        resultSuccess(DEV_LIST_SUC, map);
    }

    /** The panel ui id kept for the device, or null: the generic action list is used then. */
    @Override
    public String getPanelUiid(String devId) {
        return SceneDataModelManager.getInstance().getSceneDevUiid(devId);
    }
}
