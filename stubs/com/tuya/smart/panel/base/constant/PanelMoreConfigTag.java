// Stand-in for the vendor panel's PanelMoreConfigTag (not served by any registry): the tags of the "more" page's
// entries (the cloud's menu config names them; the page is built per tag).
package com.tuya.smart.panel.base.constant;

public class PanelMoreConfigTag {
    public static final String TAG_ADD_TO_DESKTOP = "add_to_desktop";
    public static final String TAG_DEVICE_NET_INFO = "device_net_info";
    public static final String TAG_DEV_FROM = "dev_from";
    public static final String TAG_DEV_INFO = "dev_info";
    public static final String TAG_DEV_LINK = "dev_link";
    public static final String TAG_EMPTY = "empty";
    public static final String TAG_FEEDBACK = "feedback";
    public static final String TAG_GROUP_CREATE = "group_create";
    public static final String TAG_HEADER = "header";
    public static final String TAG_MODIFY_GROUP_DEV = "modify_group_dev";
    public static final String TAG_MULTI_CONTROL = "multi_control";
    public static final String TAG_NETWORK_CHECK = "network_check";
    public static final String TAG_OFFLINE_REMIND = "offline_remind";
    public static final String TAG_OTA = "ota";
    public static final String TAG_OTHER_SECTION = "other_section";
    public static final String TAG_REMOVE = "remove";
    public static final String TAG_SCENE_AUTO = "scene_auto";
    public static final String TAG_SHARE = "share";
    public static final String TAG_SHOW_CONTROL = "show_control";
    public static final String TAG_SUB_DEVICE_MIGRATE = "sub_device_migrate";
    public static final String TAG_SYNC_CONTROL = "sync_control";
    public static final String TAG_THIRD_CONTROL = "third_control";

    public static final Companion Companion = new Companion();

    /** The tags as the Kotlin companion offers them to Java. */
    public static final class Companion {
        public String getTAG_DEV_FROM() {
            return TAG_DEV_FROM;
        }
    }
}
