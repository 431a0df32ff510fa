package com.tuya.smart.family;

/**
 * Holds string constants for the family module's screens (ACTIVITY_) and dispatch actions
 * (ACTION_). The private constructor keeps the class from being instantiated.
 */
public final class FamilyRouter {
    public static final String ACTIVITY_FAMILY_SETTING = "family_setting";

    public static final String ACTIVITY_COMPLETE_FAMILY = "complete_family";

    public static final String ACTIVITY_ADD_FAMILY = "add_family";

    public static final String ACTIVITY_FAMILY_MANAGE = "family_manage";

    public static final String ACTIVITY_ROOM_MANAGE = "room_manage";

    public static final String ACTIVITY_TYSH_FAMILY_SETTING = "tysh_family_setting";


    // **************Dispatch*****************
    public static final String ACTION_NO_FAMILY = "no_family";

    public static final String ACTION_ADD_MEMBER = "add_member";

    public static final String ACTION_RN_ADD_MEMBER = "rn_add_member";

    public static final String ACTION_UPDATE_LOCATION = "update_family_location";

    private FamilyRouter() {

    }
}
