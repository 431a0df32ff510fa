/*
 * Collects string constants used as keys and values. Each is a compile-time constant, so Java
 * copies its value into every class that uses it, and changing a value means rebuilding those
 * callers too. The class has no state and no methods.
 */
package com.tuya.smart.scene.base.global;

public class Constants {
    public static final String GROUP_ID = "groupId";
    /**
     * Same string as ExtraKey.EXTRA_DEV_ID, so either constant names the same entry.
     */
    public static final String DEV_ID = "devId";
    public static final String PANEL_TYPE = "panelType";
    public static final String ADDRESS = "address";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String COUNTRY = "country";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    public static final String BOUNDED_PANEL = "boundedPanel";
    public static final String CREATE_SCENE_SOURCE_TYPE = "createSceneSourceType";
    /**
     * This value is snake_case, unlike its camelCase neighbours, so it must match exactly wherever
     * it is read.
     */
    public static final String CREATE_SCENE_IS_ALL_DEVICES = "create_scene_is_all_devices";
    public static final String BOUND_FOR_PANEL = "boundForPanel";

    public static final String CONDITION_CREATE_ONLY_WEATHER = "onlyWeather";

    public static final String MESSAGE_TYPE_IS_PHONE = "isChoosePhone";
    public static final String MESSAGE_TYPE_IS_SMS = "isChooseSms";
    public static final String MESSAGE_TYPE_IS_PUSH = "isChoosePush";

    /**
     * Two distinct lowercase strings that can be told apart by exact match.
     */
    public static final String GEOFENCE_EXIT = "exit";
    public static final String GEOFENCE_ENTER = "enter";

    public static final String HW_EXECUTOR_PROPERTY = "executorProperty";

    public static final String HW_TASK_POSITION = "taskPosition";

    public static final String HW_ID = "id";

    public static final String HW_ANDROID_ONLINE_URL = "android_online";
}
