// Stand-in for the vendor's EventSender (not served by any registry): posts the home page's events on the SDK's event bus.
package com.tuya.smart.homepage.event;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;
import com.tuya.smart.homepage.event.type.WarnUpdateEventModel;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;

import java.util.ArrayList;
import java.util.List;

public class EventSender {
    public static void notifyWarnDataUpdate() {
        TuyaSmartSdk.getEventBus().post(new WarnUpdateEventModel());
    }

    public static void sendDevControlPanelOpenEvent(String devId) {
        DevControlPanelEventModel model = new DevControlPanelEventModel();
        model.setGwId(devId);
        TuyaSmartSdk.getEventBus().post(model);
    }

    public static void sendDpControlSwitch(HomeItemUIBean item, boolean admin) {
        DpControlEventModel model = new DpControlEventModel();
        model.setType(0);
        model.setUiId(item.getId());
        model.setGroup(HomeItemUIBean.isGroup(item.getId()));
        model.setAdmin(admin);
        TuyaSmartSdk.getEventBus().post(model);
    }

    public static void sendDpControlUsefulFun(ClientDpUiBean dp, boolean admin) {
        TuyaSmartSdk.getEventBus().post(usefulFun(dp, admin));
    }

    public static void sendDpControlUsefulFun(List<ClientDpUiBean> dps, boolean admin) {
        List<DpControlEventModel> models = new ArrayList<>();
        for (ClientDpUiBean dp : dps) models.add(usefulFun(dp, admin));
        DpsControlEventModel event = new DpsControlEventModel();
        event.setModels(models);
        TuyaSmartSdk.getEventBus().post(event);
    }

    private static DpControlEventModel usefulFun(ClientDpUiBean dp, boolean admin) {
        DpControlEventModel model = new DpControlEventModel();
        model.setType(1);
        model.setUiId(dp.getUiId());
        model.setDpId(dp.getDpId());
        model.setIconFont(dp.getIconFont());
        model.setIconFontCode(dp.getIconFontCode());
        model.setGroup(dp.isGroup());
        model.setAdmin(admin);
        return model;
    }
}
