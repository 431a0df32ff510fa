// Stand-in for the vendor's FamilyToastUtil (not served by any registry): the family-styled toast, shown as a plain short toast.
package com.tuya.smart.utils;

import android.content.Context;

public class FamilyToastUtil {

    public static void showFaimlyToast(Context context, int textId) {
        ToastUtil.shortToast(context, textId);
    }

    public static void showFamilyToast(Context context, String text) {
        ToastUtil.shortToast(context, text);
    }
}
