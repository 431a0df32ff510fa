// Stand-in for the vendor panel's RemoveEnum (not served by any registry): what the remove button of a group's or device's page does.
package com.tuya.smart.panel.base.bean;

public enum RemoveEnum {
    REMOVE_GROUP, REMOVE_SHARE, REMOVE_DEVICE;

    /** The value of a tag written with toString(); null for other tags. */
    public static RemoveEnum to(String tag) {
        for (RemoveEnum e : values()) {
            if (e.toString().equals(tag)) return e;
        }
        return null;
    }
}
