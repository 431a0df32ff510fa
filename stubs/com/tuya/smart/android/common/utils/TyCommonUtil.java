// Stand-in for the vendor SDK's TyCommonUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TyCommonUtil {
    public static String getLang(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isZh(Context context) {
        return "zh".equals(getLang(context));
    }
}
