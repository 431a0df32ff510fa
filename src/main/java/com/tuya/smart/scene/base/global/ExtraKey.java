/*
 * Gathers string keys, most prefixed extra_, as compile-time constants. The class has no state or
 * methods, and callers get these values copied in at build time.
 */
package com.tuya.smart.scene.base.global;

public class ExtraKey {

    public static final String EXTRA_ACTIONEXECUTOR = "extra_actionExecutor";

    public static final String EXTRA_TEMP_ID = "extra_temp_id";

    public static final String EXTRA_SCENE_ID = "extra_scene_id";

    public static final String EXTRA_TASK_DATA = "extra_task_data";

    public static final String EXTRA_OPERATE_DATA = "extra_operate_data";

    /**
     * The constant name and its value spell edit differently; only the value, extra_is_edit, is
     * what gets matched.
     */
    public static final String EXTRA_IS_EIDT = "extra_is_edit";

    public static final String EXTRA_IS_SMART_CREATE = "extra_isSmartCreate";

    /**
     * Value lacks the extra_ prefix and equals global Constants.DEV_ID, so both address one entry.
     */
    public static final String EXTRA_DEV_ID = "devId";

    public static final String EXTRA_CONDITION_ENTITY_ID="extra_condition_entity_id";

    public static final String EXTRA_CONDITION_ID = "extra_condition_id";

    public static final String EXTRA_CONDITION_TEMP_ID = "extra_condition_temp_id";

    public static final String EXTRA_EXIST_DOORRECONITION = "extra_exist_doorreconition";

    public static final String EXTRA_EXIST_FACEDETECT = "extra_exist_faceDetect";

}
