/*
 * Maps a member role number to its display text, either as a resource reference string or as a
 * string resource id.
 */
package com.tuya.smart.family.base.utils;

import com.tuya.family.base.R;

public final class FamilyRightUtils {

    private FamilyRightUtils() {}

    // Roles: 2 = owner, 1 = admin, 0 = ordinary member, -1 = custom
    public static String getMemberTypeName(int type) {
        if (type == 2) {
            // These are literal "@string/..." texts, not resolved strings, so a caller must
            // resolve them itself.
            return "@string/ty_owner";
        } else if (type == 1) {
            return "@string/ty_manager";
        } else if (type == 0) {
            return "@string/family_ordinary_member";
        } else if (type == -1) {
            return "@string/family_custom_member";
        } else {
            // Unknown roles give an empty string here, while getMemberTypeNameRes falls back to
            // the ordinary-member text for them.
            return "";
        }
    }

    public static int getMemberTypeNameRes(int type) {
        if (type == 2) {
            return R.string.ty_owner;
        } else if (type == 1) {
            return R.string.ty_manager;
        } else if (type == 0) {
            return R.string.family_ordinary_member;
        } else if (type == -1) {
            return R.string.family_custom_member;
        } else {
            return R.string.family_ordinary_member;
        }
    }
}
