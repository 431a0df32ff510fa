/*
 * Decides from a home's data whether the home management entry should show and whether a family's
 * details count as filled in. Both checks compare the home's name against the localized default
 * home name resource.
 */
package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.common.R;

import java.util.List;

public final class FamilyHomeUtils {

    private FamilyHomeUtils() {
        throw new UnsupportedOperationException("can't initialize this way");
    }

    /**
     * @param homeBeans 展示home方式大于一个显示一种方式
     *                  or 等于一个显示一种方式
     */
    public static boolean showHomeFuncManager(Context context, List<HomeBean> homeBeans, HomeBean current) {
        // More than one home always qualifies, exactly one qualifies only when its info is
        // completed, and an empty list does not; homeBeans must not be null.
        return homeBeans.size() > 1 || (homeBeans.size() == 1 && isFamilyInfoCompleted(context, current));
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean current) {
        // A non-null home counts as completed once it has a name other than the default, a geo
        // name, or at least one room.
        if (current != null
                && (!context.getResources().getString(R.string.ty_home_default_home_name).equals(current.getName())
                || !TextUtils.isEmpty(current.getGeoName())
                || (current.getRooms() != null && !current.getRooms().isEmpty()))) {
            return true;
        }
        return false;
    }

    public static boolean isDefaultFamily(Context context, String homeName) {
        return context.getResources().getString(R.string.ty_home_default_home_name).equals(homeName);
    }

}
