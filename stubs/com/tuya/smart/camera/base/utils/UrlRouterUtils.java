// Stand-in for the vendor camera bundle's UrlRouterUtils (not served by any registry): the camera bundle's screens,
// reached through the router with the device (screens of bundles not here reach the app's route listener as not found).
package com.tuya.smart.camera.base.utils;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;

public class UrlRouterUtils {
    public static void gotoActivity(Context context, Bundle bundle, String target) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, target, bundle));
    }

    private static void go(Context context, String target, String devId, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        bundle.putInt("extra_theme_id", themeId);
        gotoActivity(context, bundle, target);
    }

    public static void gotoCameraTimeZoneSettingActivity(Context context, String devId) { go(context, "camera_timezone", devId, 0); }

    public static void gotoCameraApPanel(Context context, String devId, int themeId) { go(context, "camera_ap_panel", devId, themeId); }

    public static void gotoCameraCloudDiskActivity(Context context, String devId, int themeId) { go(context, "camera_cloud_disk", devId, themeId); }

    public static void gotoCameraPresetPointActivity(Context context, String devId) { go(context, "camera_preset_point", devId, 0); }

    public static void gotoCameraStationStorageActivity(Context context, String devId) { go(context, "camera_station_storage", devId, 0); }

    public static void gotoDoorbellRemoteUnlockActivity(Context context, String devId) { go(context, "doorbell_remote_unlock", devId, 0); }

    public static void gotoFaceRecogition(Context context, String devId, int themeId) { go(context, "camera_face_recognition", devId, themeId); }

    public static void gotoOTAPanel(Context context, String devId, int themeId) { go(context, "camera_ota", devId, themeId); }

    public static void gotoOldCameraMotionActivity(Context context, String devId, int themeId) { go(context, "camera_motion", devId, themeId); }

    public static void gotoWifiSwitch(Context context, String devId, int themeId) { go(context, "camera_wifi_switch", devId, themeId); }

    public static void gotoSceneManual(Context context, String devId) {
        UrlRouter.execute(context, "tuyaSmart://devManualAndSmart?devId=" + devId);
    }

    public static void gotoDeviceInfo(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        gotoActivity(context, bundle, "devInfo");
    }

    public static void gotoDeviceRename(Context context, String devId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("name", name);
        gotoActivity(context, bundle, "device_rename");
    }

    public static void gotoCloudHybridActivity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        gotoActivity(MicroContext.getApplication(), bundle, "tuyaweb");
    }
}
