/*
 * Process-wide singleton that reports the current home ID and a device's room ID. It asks the
 * family micro-service, which is looked up once when the instance is built. The nested Holder
 * class creates that instance on the first getInstance call.
 */
package com.tuya.smart.panel.reactnative.utils;

import android.app.Activity;
import android.util.Pair;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.bean.RoomBean;

public class FamilyManager {

    private AbsFamilyService familyService;

    private FamilyManager() {
        familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    static class Holder {
        static final FamilyManager INSTANCE = new FamilyManager();
    }
    public static FamilyManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * If the service was not found, both values stay 0. If the device has no room in the current
     * family, only roomId stays 0. The activity argument is not used.
     */
    public Pair<Long, Long> getHomeIdAndRoomId(Activity mActivity, String deviceId) {

        long homeId = 0;
        long roomId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
            RoomBean roomBean = familyService.getRoomBeanByDevIdFromCurrentFamily(deviceId);
            if (roomBean != null) {
                roomId = roomBean.getRoomId();
            }
        }

        return new Pair<Long, Long>(homeId, roomId);

    }
}
