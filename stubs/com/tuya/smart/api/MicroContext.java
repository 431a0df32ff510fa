// Stand-in for the vendor's MicroContext (not served by any registry): the application and the service registry.
package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.api.service.MicroServiceManager;

public class MicroContext {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T findServiceByInterface(String name) {
        return (T) MicroServiceManager.getInstance().findServiceByInterface(name);
    }
}
