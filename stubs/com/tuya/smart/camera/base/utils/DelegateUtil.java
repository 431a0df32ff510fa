// Stand-in for the vendor camera bundle's DelegateUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.utils;

import com.tuya.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;

/** Builds the rows of the camera settings list. */
public class DelegateUtil {
    public static IDisplayableItem generateTitleItem(String id, String title) {
        return new NormaItem(id, title, NormaItem.LOCATE.TOP);
    }

    public static IDisplayableItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate,
                                                          CheckClickItem.CHECK_STATUS status, boolean clickable) {
        return new CheckClickItem(id, title, subTitle, locate, status, clickable);
    }

    public static IDisplayableItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean checked) {
        return new CheckClickItem(id, title, "", locate, checked ? CheckClickItem.CHECK_STATUS.CHECKED : CheckClickItem.CHECK_STATUS.UNCHECKED, true);
    }

    public static IDisplayableItem generateButtonMessageItem(String id, String title, String message, NormaItem.LOCATE locate,
                                                             ButtonMessageItem.CHECK_STATUS status, boolean clickable) {
        return new ButtonMessageItem(id, title, message, locate, status, clickable);
    }
}
