/*
 * Holds the string keys that name scene and automation screens for routing. They cover creating a
 * scene (optionally over all devices), editing it, creating an automation with or without a fixed
 * condition, editing it, and further house-scene, task, action and device targets.
 */
package com.tuya.smart.scene;

public class SceneRouter {
    /**
     * 创建场景
     */
    public static final String TARGET_CREATE_SCENE = "createScene";

    /**
     * 创建场景(全部设备)
     */
    public static final String TARGET_CREATE_SCENE_ALL_DEVICES = "createScene_allDevices";

    /**
     * 编辑场景
     */
    public static final String TARGET_EDIT_SCENE = "editScene";

    /**
     * 创建自动
     */
    public static final String TARGET_CREATE_AUTO = "createAuto";

    /**
     * 创建自动,条件不可调整
     */
    public static final String TARGET_CREAT_AUTO_CONDITION = "createAutoWithCondition";

    /**
     * 编辑自动化
     */
    public static final String TARGET_EDIT_SMART_SCENE = "editSmartScene";

    public static final String TARGET_HOUSE_SCENE_ACTIVITY = "houseScene";

    public static final String TARGET_CREATE_RN_SCENE_TASK = "createRNSceneTask";

    public static final String TARGET_CREATE_SMART_SCENE = "createSmartScene";

    public static final String TARGET_ACTION_SCENE = "sceneAction";

    public static final String TARGET_DEV_MANUAL_AND_SMART = "devManualAndSmart";
}
