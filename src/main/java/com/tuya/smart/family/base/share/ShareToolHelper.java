/*
 * Builds the list of invitation share targets and carries out the chosen one. getShareTypeItems
 * decides which targets to show from three checks: showTencentShare, whether the China share
 * service reports WeChat as installed, and whether the brand-specific email package exists.
 * launchSharePlatform then takes the invitation text from an InviteMessageBean and sends it to
 * WeChat, SMS, the clipboard or a send intent. The same phone-brand test picks the email package
 * in emailPackage and the compose activity in doShareBySystemDefault. As a result, the email item
 * appears only when the package its intent targets is installed. Service and context lookups go
 * through MicroContext, and the class holds only static constants.
 */
package com.tuya.smart.family.base.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.family.base.R;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.base.bean.ShareItemBean;
import com.tuya.smart.family.base.constant.ShareType;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.share.api.AbsChinaShareService;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ShareToolHelper {
    private static final String TAG = "ShareToolHelper";
    /**
     * The flavor is international
     */
    public static final String FLAVOR_INTERNATIONAL = "international";
    //miui the default
    private static final String[] MIUI_PHONE = new String[]{"com.android.email", "com.kingsoft.mail.compose.ComposeActivity"};
    //samsung
    private static final String[] SAMSUNG_PHONE = new String[]{"com.samsung.android.email.provider", "com.samsung.android.email.composer.activity.MessageCompose"};
    //others phone email
    private static final String[] NARMAL_PHONE = new String[]{"com.android.email", "com.android.email.activity.MessageCompose"};


    /**
     * Does nothing unless showTencentShare passes. Otherwise it hands the WeChat app id from
     * getWxAppId to the China share service, if that service is registered.
     */
    public static void initTencentShareComponent() {
        if (!showTencentShare()) {
            return;
        }
        AbsChinaShareService chinaShareService = (AbsChinaShareService) MicroContext.getServiceManager().findServiceByInterface(AbsChinaShareService.class.getName());
        if (chinaShareService != null) {
            chinaShareService.wxShareInit(MicroContext.getApplication(), getWxAppId(), true);
        }
    }

    private static void shareBySms(Context context, String content) {
        // The smsto: URI has no number, so the SMS app opens with only the body filled from
        // sms_body. When no app handles the intent, the exception is swallowed and nothing
        // happens.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", content);
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException exception) {
        }
    }

    private static void doShareByCopy(String text) {
        // Uses the application context rather than a caller's, so it can run with no Activity at
        // hand. The clip has a null label, and the toast confirms the copy.
        ClipboardManager cmb = (ClipboardManager) MicroContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(clip);
        ToastUtil.showToast(MicroContext.getApplication(), R.string.ty_copied);
    }

    /**
     * appInstalled is true only for TYPE_EMAIL. In that case the intent is pinned to the brand's
     * compose activity, from the same pair whose package checkApkExist already confirmed. For
     * TYPE_MORE it stays an open text/plain send, so the chooser lists every app that accepts
     * text.
     */
    private static void doShareBySystemDefault(Context context, String content, boolean appInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        try {
            if (appInstalled) {
                // Brand match is by substring on the lowercased Build.BRAND. "samsung" is tested
                // first, then "xiaomi", and any other brand uses the generic email pair.
                String phoneBrand = android.os.Build.BRAND.toLowerCase(Locale.getDefault());
                if (phoneBrand.contains("samsung")) {
                    intent.setClassName(SAMSUNG_PHONE[0], SAMSUNG_PHONE[1]);
                } else if (phoneBrand.contains("xiaomi")) {
                    intent.setClassName(MIUI_PHONE[0], MIUI_PHONE[1]);
                } else {
                    intent.setClassName(NARMAL_PHONE[0], NARMAL_PHONE[1]);
                }
            }
        } catch (Exception exception) {
        }

        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static String getWxAppId() {
        // Resolves a string resource named wxAppKey by name at runtime. getIdentifier gives 0 when
        // the app defines none, and the method then returns null, which showTencentShare treats as
        // no Tencent sharing.
        int resId = MicroContext.getApplication().getResources().getIdentifier("wxAppKey", "string", MicroContext.getApplication().getPackageName());
        if (resId > 0) {
            return MicroContext.getApplication().getString(resId);
        }
        return null;
    }

    /**
     * Same lookup as getWxAppId, for a resource named qqAppKey; returns null when it is absent.
     */
    public static String getQqAppId() {
        int resId = MicroContext.getApplication().getResources().getIdentifier("qqAppKey", "string", MicroContext.getApplication().getPackageName());
        if (resId > 0) {
            return MicroContext.getApplication().getString(resId);
        }
        return null;
    }

    /**
     * Items are added in a fixed display order. WeChat comes first, only with Tencent sharing on
     * and WeChat installed. The app-account item follows, only when not sharing to an existing
     * member. Then come SMS, email (only when the brand's email package exists), and finally copy
     * and more. Example: a foreign account sharing to a member on a phone without the email
     * package gets SMS, copy, more.
     */
    public static ArrayList<ShareItemBean> getShareTypeItems(boolean isShareToMember) {
        ArrayList<ShareItemBean> arrayList = new ArrayList<>(8);
        if (showTencentShare()) {
            L.d(TAG, "Inner country sharing>>>>>>>>>>>>>>>>>>>");
            AbsChinaShareService shareService = (AbsChinaShareService) MicroContext.getServiceManager().findServiceByInterface(AbsChinaShareService.class.getName());
            if (shareService != null && shareService.isWxInstalled()) {
                arrayList.add(new ShareItemBean(R.string.ty_login_wechat, R.drawable.ic_family_share_wechat, ShareType.TYPE_WX));
            }
        }
        if (!isShareToMember) {
            arrayList.add(new ShareItemBean(R.string.family_share_app_account, R.mipmap.ic_launcher, ShareType.TYPE_APP));
        }
        arrayList.add(new ShareItemBean(R.string.ty_sms, R.drawable.ic_family_share_sms, ShareType.TYPE_SMS));
        if (checkApkExist(emailPackage())) {
            arrayList.add(new ShareItemBean(R.string.login_email, R.drawable.ic_family_share_email, ShareType.TYPE_EMAIL));
        }
        ShareItemBean copyItem = new ShareItemBean(R.string.ty_copy, R.drawable.ic_family_share_copy, ShareType.TYPE_COPY);
        // Only the copy and more items are marked to follow the theme.
        copyItem.setFollowByTheme(true);
        ShareItemBean moreItem = new ShareItemBean(R.string.action_more, R.drawable.ic_family_share_more, ShareType.TYPE_MORE);
        moreItem.setFollowByTheme(true);
        arrayList.add(copyItem);
        arrayList.add(moreItem);
        return arrayList;
    }

    /**
     * A null type returns before invBean is read. For every other type invBean must be non-null,
     * since its invitation text is read before the switch. TYPE_APP has no branch and falls to
     * default, doing nothing here.
     */
    public static void launchSharePlatform(Activity activity, ShareType type, InviteMessageBean invBean) {
        if (type == null) {
            return;
        }

        String content = invBean.getInvitationMsgContent();
        switch (type) {
            case TYPE_QQ:
                shareByQQ(activity, content);
                break;
            case TYPE_WX:
                shareByWeChat(content);
                break;
            case TYPE_SMS:
                shareBySms(activity, content);
                break;
            case TYPE_COPY:
                doShareByCopy(content);
                break;
            case TYPE_EMAIL:
                doShareBySystemDefault(activity, content, true);
                break;
            case TYPE_MORE:
                doShareBySystemDefault(activity, content, false);
                break;
            default:
                break;
        }
    }

    private static boolean shareText(Activity activity, String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        try {
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            Intent chooserIntent = Intent.createChooser(intent, activity.getResources().getString(R.string.family_share_invite_title));
            if (chooserIntent == null) {
                return false;
            }
            activity.startActivity(chooserIntent);
            return true;
        } catch (Exception exception) {
            activity.startActivity(intent);
            return true;
        }
    }

    private static void shareByQQ(Activity activity, String content) {
    }

    private static void shareByWeChat(String content) {
        // Each call looks the China share service up again. Without it the text is not sent and no
        // error is reported.
        AbsChinaShareService chinaShareService = (AbsChinaShareService) MicroContext.getServiceManager().findServiceByInterface(AbsChinaShareService.class.getName());
        if (chinaShareService != null) {
            chinaShareService.shareTextByWx(content);
        }
    }

    public static boolean isShareMember(MemberBean item) {
        // A member counts as a share member only with a positive invitation id; null, or an id of
        // 0 or less, gives false.
        return item != null && item.getInvitationId() > 0;
    }

    /**
     * Reads the "region" value from the application meta-data
     *
     * @return the region, or an empty string if the package is not found
     */
    private static String getRegion() {
        String region = "";
        try {
            // A manifest without a meta-data bundle has no region either.
            Bundle metaData = MicroContext.getApplication().getPackageManager()
                    .getApplicationInfo(
                            MicroContext.getApplication().getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // getString yields null when the key is absent, so region can end up null as well
                // as empty. FLAVOR_INTERNATIONAL.equals gives false for both, so neither counts as
                // international.
                region = metaData.getString("region");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return region;
    }

    /**
     * Judges whether the share of the display Tencent
     *
     * @return TRUE display
     */
    public static boolean showTencentShare() {
        // All three must hold: a WeChat app id exists, the account is not foreign, and the region
        // is not international. The && chain stops at the first failure, so the region meta-data
        // is only read when the first two pass.
        return !TextUtils.isEmpty(getWxAppId())
                && !TuyaSdk.isForeginAccount()
                && !FLAVOR_INTERNATIONAL.equals(getRegion());
    }

    private static boolean checkApkExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Any application info found counts as present; only NameNotFoundException means the
            // package is absent.
            MicroContext.getApplication().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String emailPackage() {
        // Uses the same brand test as doShareBySystemDefault. This way the checked package and the
        // launched compose activity always come from one pair.
        String phoneBrand = android.os.Build.BRAND.toLowerCase(Locale.getDefault());
        if (phoneBrand.contains("samsung")) {
            return SAMSUNG_PHONE[0];
        } else if (phoneBrand.contains("xiaomi")) {
            return MIUI_PHONE[0];
        } else {
            return NARMAL_PHONE[0];
        }
    }
}
