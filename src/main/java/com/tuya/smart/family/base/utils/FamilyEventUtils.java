/*
 * Posts family-member change notices on the SDK event bus. Each method fills a Bundle whose
 * "action" key names the change and adds that change's fields. It then wraps the Bundle in a
 * GeneralEventModel and posts it, so subscribers tell events apart by reading action first.
 */
package com.tuya.smart.family.base.utils;

import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.panel.base.event.GeneralEventModel;

public final class FamilyEventUtils {

    /**
     * The add event stores uid under "account", while the associate event uses "userAccount"; both
     * carry the member type under "role". A subscriber must read the key that matches the action,
     * or it gets no value.
     */
    public static void sendAddMemberEvent(long homeId, String nickName, int memberType, long memberId, String picUrl, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "addMember");
        bundle.putLong("homeId", homeId);
        bundle.putLong("memberId", memberId);
        bundle.putString("nickName", nickName);
        bundle.putInt("role", memberType);
        bundle.putString("headPic", picUrl);
        bundle.putString("account", uid);

        GeneralEventModel gem = new GeneralEventModel(bundle);
        TuyaSmartSdk.getEventBus().post(gem);
    }

    public static void sendAssociateMemberEvent(long memberId, String countryCode, String account, int memberType) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "associateMember");
        bundle.putLong("memberId", memberId);
        bundle.putString("countryCode", countryCode);
        bundle.putString("userAccount", account);
        bundle.putInt("role", memberType);

        GeneralEventModel gem = new GeneralEventModel(bundle);
        TuyaSmartSdk.getEventBus().post(gem);
    }

    public static void sendRemoveMemberEvent(boolean isSuccess, long memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "removeMember");
        // The remove, rename and role-change events share one shape: a success flag plus memberId.
        // They differ only in the action value, for example "removeMember" versus
        // "resetMemberRole".
        bundle.putBoolean("success", isSuccess);
        bundle.putLong("memberId", memberId);

        GeneralEventModel gem = new GeneralEventModel(bundle);
        TuyaSmartSdk.getEventBus().post(gem);
    }

    public static void sendResetMemberNameEvent(boolean isSuccess, long memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "resetMemberName");
        bundle.putBoolean("success", isSuccess);
        bundle.putLong("memberId", memberId);

        GeneralEventModel gem = new GeneralEventModel(bundle);
        TuyaSmartSdk.getEventBus().post(gem);
    }

    public static void sendResetMemberRoleEvent(boolean isSuccess, long memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "resetMemberRole");
        bundle.putBoolean("success", isSuccess);
        bundle.putLong("memberId", memberId);

        GeneralEventModel gem = new GeneralEventModel(bundle);
        TuyaSmartSdk.getEventBus().post(gem);
    }
}
