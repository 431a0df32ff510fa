// Part of the stand-in for the vendor ui specs' dialogs (not served by any registry): what a dialog page gives back when confirmed.
package com.tuya.smart.uispecs.component.dialog.bean;

public final class DialogValues {
    private DialogValues() {
    }

    public static Object valueOf(AbsContentTypeViewBean page) {
        if (page instanceof ContentTypeLightBean) {
            return ((ContentTypeLightBean) page).back();
        }
        if (page instanceof ContentTypeNumberPickerBean) {
            return ((ContentTypeNumberPickerBean) page).back();
        }
        return null;
    }
}
