/*
 * Connects the scene business service API to the shared SceneBusinessManager singleton, passing
 * caller data through the static SceneScope holder. The constructor registers a family provider
 * that reads the home id back from SceneScope, which is why addScene and editScene store the home
 * id before delegating. Location and map providers are installed only when none is registered yet.
 * They read SceneScope each time they are called, so later calls change the values without
 * replacing the providers. A place picked on the map comes back through saveMapData to the
 * callback kept from the last map launch.
 */
package com.tuya.smart.scene.business;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.scene.business.bean.SceneScope;
import com.tuya.smart.scene.ext.SceneBusinessManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;

public class TuyaSceneBusinessManager extends ITuyaSceneBusinessService {

    /**
     * Static, so saveMapData on any instance reaches the callback from the latest openMapActivity,
     * and each launch overwrites the previous one.
     */
    private static MapDataCallback sMapDataCallback;

    public TuyaSceneBusinessManager() {
        SceneBusinessManager.getInstance().setSceneFamilyProvider(new ISceneFamilyProvider() {
            @Override
            public long getCurrentHomeId() {
                return SceneScope.getHomeId();
            }
        });
    }

    @Override
    public void addScene(Activity activity, long homeId, int offset) {
        // Must come before delegating, because the family provider set in the constructor answers
        // getCurrentHomeId from SceneScope.
        SceneScope.setHomeId(homeId);
        SceneBusinessManager.getInstance().addScene(activity, offset);
    }

    @Override
    public void editScene(Activity activity, long homeId, SceneBean sceneBean, int offset) {
        SceneScope.setHomeId(homeId);
        SceneBusinessManager.getInstance().editScene(activity, sceneBean, offset);
    }

    @Override
    public void setAppLocation(double lng, double lat) {
        SceneScope.setLng(lng);
        SceneScope.setLat(lat);
        // A provider that is already registered is kept, and this one reads SceneScope on every
        // call. Location is built with latitude first, the reverse of this method's argument
        // order.
        if (SceneBusinessManager.getInstance().getSceneLocationProvider() == null) {
            SceneBusinessManager.getInstance().setSceneLocationProvider(new ISceneLocationProvider() {
                @Override
                public Location getLocation() {
                    return new Location(SceneScope.getLat(), SceneScope.getLng());
                }
            });
        }
    }

    @Override
    public void setMapActivity(Class<? extends Activity> mapClass) {
        // A null class is ignored, so the earlier map class and provider stay in effect.
        if (mapClass == null) {
            return;
        }
        SceneScope.setMapClazz(mapClass);
        if (SceneBusinessManager.getInstance().getSceneMapProvider() == null) {
            SceneBusinessManager.getInstance().setSceneMapProvider(new ISceneMapProvider() {
                @Override
                public void openMapActivity(Activity activity, MapDataCallback callback) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SceneScope.getMapClazz());
                    activity.startActivity(intent);
                    // Kept so that saveMapData can later pass the chosen place back to the
                    // requester.
                    sMapDataCallback = callback;
                }
            });
        }
    }

    @Override
    public void saveMapData(double lat, double lng, String address, String city) {
        MapDataCallback callback = sMapDataCallback;
        // Nothing happens if no map was opened, and the callback is not cleared, so repeated saves
        // reach it again.
        if (callback != null) {
            callback.invoke(lat, lng, address, city);
        }
    }

}
