/*
 * Turns home-page actions into UrlRouter navigations from the Activity given at construction,
 * attaching Bundle extras or string parameters where a target needs them. Some routes also record
 * a StatUtil event. gotoDeviceConfig instead starts the device activation flow on the Activity
 * passed to it and forwards that flow's callbacks. Added devices and room updates go to the
 * AbsDeviceService found through MicroServiceManager. A request to open a device panel is posted
 * as an event after a 400 ms delay on the UI thread.
 */
package com.tuya.smart.homepage.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.deviceconfig.api.ITuyaDeviceActiveListener;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorManager;
import com.tuya.smart.homepage.event.EventSender;
import com.tuya.smart.homepage.utils.StatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RouterPresenter implements IRouterPresenter {

    /**
     * Context for every router call except gotoDeviceConfig, which uses its own Activity argument.
     */
    private Activity mActivity;
    private static final String URL_ROUTER_TO_NET_CHECK = "netdiagnosis_home";
    private static final int RECEIVED_SHARED_TYPE_CODE = 1000;
    private static final String TAG = "RouterPresenter";

    public RouterPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void gotoSpeech() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "speech"));

        StatUtil.setStatEvent("44roGFQqs6YEKgldNr01u");
    }

    @Override
    public void goShareReceiveActivity(long count) {
        Bundle bundle = new Bundle();
        // Marks the target screen with the received-share type; the count is attached as homeId
        // only when it is positive, so zero or a negative value leaves the extra out.
        bundle.putInt("receive share type", RECEIVED_SHARED_TYPE_CODE);
        if (count > 0) {
            bundle.putLong("homeId", count);
        }
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "friend").putExtras(bundle));
    }

    @Override
    public void gotoDeviceConfig(final Activity activity, long homeId) {
        // Returns without recording the stat event or starting activation when the Activity is
        // null or finishing, or when homeId is not positive; the event is recorded only after both
        // checks pass.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (homeId <= 0) {
            return;
        }
        StatUtil.setStatEvent("4TJGW9Cbq4CEQfEsUNi1M");
        TuyaDeviceActivatorManager.startDeviceActiveAction(activity, homeId, new ITuyaDeviceActiveListener() {
            @Override
            public void onDevicesAdd(List<String> list) {
                // The service is looked up on each callback rather than kept in a field, and the
                // lookup result is cast and used directly.
                AbsDeviceService absDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                absDeviceService.onDevicesAdd(list, false);
            }

            @Override
            public void onRoomDataUpdate() {
                AbsDeviceService absDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                // A room change is reported as an empty device list with the flag set to true,
                // unlike onDevicesAdd, which passes false.
                absDeviceService.onDevicesAdd(new ArrayList<String>(), true);
            }

            @Override
            public void onOpenDevicePanel(final String deviceId) {
                // The panel-open event is deferred 400 ms on the UI thread; deviceId is final so
                // that the Runnable can capture it.
                ThreadEnv.ui().executeDelay(new Runnable() {
                    @Override
                    public void run() {
                        EventSender.sendDevControlPanelOpenEvent(deviceId);
                    }
                }, 400);

            }
        });
    }

    @Override
    public void gotoNetCheck() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, URL_ROUTER_TO_NET_CHECK));
    }

    @Override
    public void gotoRoomManager() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "room_manage"));
        StatUtil.setStatEvent("4rOyhkMP5rJkl9SgraBRw");
    }

    @Override
    public void gotoEmptyFamily(boolean whenFamilyRemove) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("whenFamilyRemove", whenFamilyRemove);
        // Extras carry whenFamilyRemove, while the action parameter is fixed to no_family.
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "familyAction").putExtras(bundle).putString("action", "no_family"));
    }

    @Override
    public void onNotifyPullRefresh() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "meshAction").putString("action", "meshRefresh"));
    }

    @Override
    public void gotoClientOrderActivity(long homeId, String uiBeanID, Long roomId) {

        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        // roomId is optional: when it is null, no roomId extra is added and a warning is logged,
        // so the target receives only homeId and uiBeanId.
        if (roomId != null) {
            bundle.putLong("roomId", roomId);
            L.d(TAG,String.format(Locale.ENGLISH,"roomId is %d",roomId));
        } else {
            L.w(TAG,"roomId is null.");
        }
        bundle.putString("uiBeanId", uiBeanID);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "device_management").putExtras(bundle));
    }

    @Override
    public void gotoPersonalInfo() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "personal_info"));
    }
}
