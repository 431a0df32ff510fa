/*
 * Reports analytics events through the stat service that the service manager finds.
 */
package com.tuya.smart.dashboard.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

public final class StatUtil {

    private StatUtil() {
    }

    public static final String EVENT_ID_DASHBOARD = "49jzyd5q6gNluU4TMNWfZ";

    public static void setStatEvent(String eventId) {
        // If no stat service is registered, the event is dropped without any error.
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId);
        }
    }

}
