// Stand-in for the vendor's MicroServiceManager (not served by any registry): the registry of services by interface name.
package com.tuya.smart.api.service;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MicroServiceManager {

    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    /** The implementations the bundles of this build bring, by interface name; created on first look-up. */
    private static final Map<String, String> BUNDLED = new HashMap<>();

    static {
        BUNDLED.put("com.tuya.smart.commonbiz.api.family.AbsFamilyService", "com.tuya.smart.commonbiz.family.outside.FamilyService");
        BUNDLED.put("com.tuya.smart.homepage.api.AbsHomepageService", "com.tuya.smart.homepage.service.HomepageServiceImpl");
        BUNDLED.put("com.tuya.smart.clearcache.api.ClearCacheService", "com.tuya.smart.clearcache.ClearCacheServiceImpl");
        BUNDLED.put("com.tuya.smart.panelcaller.api.AbsPanelCallerService", "com.tuya.smart.panelcaller.PanelCallerService");
        BUNDLED.put("com.tuya.smart.scene.business.api.ITuyaSceneBusinessService", "com.tuya.smart.scene.business.TuyaSceneBusinessManager");
        BUNDLED.put("com.tuya.smart.scene.edit.api.SceneEditService", "com.tuya.smart.scene.edit.SceneEditServiceImpl");
    }

    private final Map<String, MicroService> services = new HashMap<>();
    private final Map<String, MicroService> created = new HashMap<>();
    private ServiceEventListener listener;
    private boolean enableRedirect = true;

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerService(String name, MicroService service) {
        services.put(name, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends MicroService> T findServiceByInterface(String name) {
        MicroService service = services.get(name);
        if (service == null) {
            service = created.get(name);
        }
        if (service == null && BUNDLED.containsKey(name)) {
            try {
                service = (MicroService) Class.forName(BUNDLED.get(name)).getDeclaredConstructor().newInstance();
                created.put(name, service);
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w("MicroServiceManager", "cannot create " + BUNDLED.get(name), e);
            }
        }
        if (service == null && listener != null) {
            listener.onFaild(name);
        }
        return (T) service;
    }

    /** Drops the services created from the bundles, so the next user gets new ones. */
    public synchronized void clearCreated() {
        created.clear();
    }

    public void setServiceEventListener(ServiceEventListener listener) {
        this.listener = listener;
    }

    public void setEnableRedirect(boolean enable) {
        enableRedirect = enable;
    }

    public boolean isEnableRedirect() {
        return enableRedirect;
    }
}
