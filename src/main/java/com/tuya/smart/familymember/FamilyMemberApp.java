/*
 * Dispatches module routes for family members: route compares the url path against the
 * FamilyMemberRouter action strings and, for each action, copies values from the incoming bundle
 * into an Intent that it starts with the context cast to an Activity. The add-member and
 * link-member actions first send temporary users to complete their user info and open nothing
 * else. For the member_info action the bundle carries ids as strings. route parses them, and
 * queryMemberInfo fetches the home's member list from TuyaHomeSdk asynchronously. It then opens
 * FamilyMemberActivity for the matching member from the success callback.
 */
package com.tuya.smart.familymember;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.module.ModuleApp;
import com.tuya.smart.family.base.utils.TemporaryUserUtils;
import com.tuya.smart.familymember.activity.AddMemberActivity;
import com.tuya.smart.familymember.activity.FamilyMemberActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.List;

public class FamilyMemberApp extends ModuleApp {
    private static final String TAG = "FamilyMemberApp";

    @Override
    public void route(Context context, String urlPath, Bundle bizBundle, int requestCode) {
        if (TextUtils.equals(urlPath, FamilyMemberRouter.ACTION_ADD_MEMBER)) {
            if (TemporaryUserUtils.isTemporaryUser()) {
                TemporaryUserUtils.toCompleteUserInfo(context);
                return;
            }
            Intent intent = new Intent(context, AddMemberActivity.class);
            // On the native add path homeId arrives as a long, and Bundle.getLong yields 0 when
            // the key is absent. familyName and role are copied only if present, so absent keys
            // stay absent on the intent rather than becoming null or 0.
            intent.putExtra("homeId", bizBundle.getLong("homeId"));
            if (bizBundle.containsKey("familyName")) {
                intent.putExtra("familyName", bizBundle.getString("familyName"));
            }
            if (bizBundle.containsKey("role")) {
                intent.putExtra("role", bizBundle.getInt("role"));
            }
            ActivityUtils.startActivityForResult((Activity) context, intent, requestCode, 3, false);

        } else if (TextUtils.equals(urlPath, FamilyMemberRouter.ACTION_RN_ADD_MEMBER) || TextUtils.equals(urlPath, FamilyMemberRouter.ACTION_TYSH_FAMILY_ADD_MEMBER_RN)) {
            if (TemporaryUserUtils.isTemporaryUser()) {
                TemporaryUserUtils.toCompleteUserInfo(context);
                return;
            }
            // The two React Native add paths send homeId as a string. Long.valueOf throws
            // NumberFormatException for null or non-numeric text, and the catch swallows it, so in
            // that case no screen opens.
            String homeIdS = bizBundle.getString("homeId");
            try {
                Intent intent = new Intent(context, AddMemberActivity.class);
                intent.putExtra("rn", true);
                intent.putExtra("homeId", Long.valueOf(homeIdS));
                ActivityUtils.startActivityForResult((Activity) context, intent, requestCode, 3, false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(urlPath, FamilyMemberRouter.ACTION_TYSH_FAMILY_LINK_MEMBER_RN)) {
            if (TemporaryUserUtils.isTemporaryUser()) {
                TemporaryUserUtils.toCompleteUserInfo(context);
                return;
            }
            String homeIdS = bizBundle.getString("homeId");
            // Here a bad or missing homeId only leaves homeId null, so its extra is skipped and
            // the launch still happens. memberId and isAdmin fall back to the Bundle defaults 0
            // and false when absent.
            Long homeId = null;
            try {
                homeId = Long.parseLong(homeIdS);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            long memberId = bizBundle.getLong("memberId");
            boolean isAdmin = bizBundle.getBoolean("isAdmin");
            Intent intent = new Intent();
            if (null != homeId) {
                intent.putExtra("homeId", homeId);
            }
            intent.putExtra("memberId", memberId);
            intent.putExtra("isAdmin", isAdmin);
            intent.putExtra("rn", true);
            ActivityUtils.startActivity((Activity) context, intent, 0, false);
        } else if (TextUtils.equals(urlPath, FamilyMemberRouter.ACTION_FAMILY_MEMBER_RN)) {
            // All three values arrive as strings. Any parse failure, including a missing key, is
            // caught by the broad catch and nothing is queried. For example, homeId "12", memberId
            // "34" and role "2" become 12L, 34L and 2.
            String memberID = bizBundle.getString("memberId");
            String homeIdStr = bizBundle.getString("homeId");
            String roleStr = bizBundle.getString("role");
            try {
                queryMemberInfo(context, Long.parseLong(homeIdStr), Long.parseLong(memberID), Integer.parseInt(roleStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(urlPath, FamilyMemberRouter.ACTION_FAMILY_MEMBER)) {
            Intent intent = new Intent(context, FamilyMemberActivity.class);
            // Every extra of bizBundle is passed through unchanged to the member screen.
            intent.putExtras(bizBundle);
            ActivityUtils.startActivityForResult((Activity) context, intent, 0, 0, false);
        }
    }

    /**
     * The screen opens only from the asynchronous success callback, and only if the returned list
     * has an entry whose memberId equals memberId. With no match, or on error, nothing is shown.
     */
    private void queryMemberInfo(final Context context, final long homeId, final long memberId, int role) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                User user = TuyaHomeSdk.getUserInstance().getUser();
                boolean isHomeMaster = role == 2;
                for (MemberBean memberBean : memberBeans) {
                    if (user != null && TextUtils.equals(user.getUid(), memberBean.getUid())) {
                        isHomeMaster = memberBean.isAdmin();
                        break;
                    }
                }

                // The first SDK member with the requested id is copied field by field into the
                // family base bean type carried in the "member" extra. The "role" extra is the
                // caller's value from the route bundle, separate from the member's own role set on
                // the bean.
                for (MemberBean memberBean : memberBeans) {
                    if (memberId == memberBean.getMemberId()) {
                        com.tuya.smart.family.base.bean.MemberBean memberBean1 = new com.tuya.smart.family.base.bean.MemberBean();
                        memberBean1.setMemberName(memberBean.getNickName());
                        memberBean1.setAccount(memberBean.getAccount());
                        memberBean1.setAdmin(memberBean.isAdmin());
                        memberBean1.setHomeId(memberBean.getHomeId());
                        memberBean1.setMemberId(memberBean.getMemberId());
                        memberBean1.setHeadUrl(memberBean.getHeadPic());
                        memberBean1.setUid(memberBean.getUid());
                        memberBean1.setMemberStatus(memberBean.getMemberStatus());
                        memberBean1.setRole(memberBean.getRole());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("member", memberBean1);
                        bundle.putInt("role", role);
                        Intent intent = new Intent(context, FamilyMemberActivity.class);
                        intent.putExtras(bundle);
                        ActivityUtils.startActivityForResult((Activity) context, intent, 0, 0, false);
                        break;
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Failures are only logged with the SDK's code and message, and no screen is
                // opened.
                L.e(TAG, "query family member list error " + s + " " + s1);
            }
        });
    }
}
