/*
 * Process-wide static store for the current home id, app coordinates and map activity class. The
 * scene business manager writes these values, and the providers it registers read them later.
 * Until they are set, they read as 0, 0.0 and null.
 */
package com.tuya.smart.scene.business.bean;

import android.app.Activity;

public class SceneScope {
    private static long sHomeId;
    private static double sLat;
    private static double sLng;
    private static Class<? extends Activity> sMapClazz;

    public static long getHomeId() {
        return sHomeId;
    }

    public static void setHomeId(long sHomeId) {
        SceneScope.sHomeId = sHomeId;
    }

    public static double getLat() {
        return sLat;
    }

    public static void setLat(double sLat) {
        SceneScope.sLat = sLat;
    }

    public static double getLng() {
        return sLng;
    }

    public static void setLng(double sLng) {
        SceneScope.sLng = sLng;
    }

    public static Class<? extends Activity> getMapClazz() {
        return sMapClazz;
    }

    public static void setMapClazz(Class<? extends Activity> mapClazz) {
        sMapClazz = mapClazz;
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private SceneScope() {

    }
}
