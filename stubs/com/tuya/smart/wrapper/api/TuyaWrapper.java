// Stand-in for the vendor's TuyaWrapper (not served by any registry): sets up the router and the service registry for the business bundles.
package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.utils.ActivityStackUtil;

public class TuyaWrapper {

    public static void init(Application application, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        MicroContext.setApplication(application);
        ActivityStackUtil.track(application);
        UrlRouter.setRouteEventListener(routeListener);
        MicroServiceManager.getInstance().setServiceEventListener(serviceListener);
    }

    public static <T extends MicroService> void registerService(Class<T> service, T implementation) {
        MicroServiceManager.getInstance().registerService(service.getName(), implementation);
    }

    public static void onLogin() {
        MicroServiceManager.getInstance().clearCreated();
    }

    public static void onLogout(Context context) {
        MicroServiceManager.getInstance().clearCreated();
    }
}
