/*
 * Turns device command error codes into user-facing text, reads the current network type, and
 * opens the feedback and help-center screens through the URL router. It also shows a confirm-only
 * dialog and builds a DeviceBean from a GroupBean so a group can go through device code paths. The
 * methods are independent of one another; they share only the application context from
 * MicroContext and the debug flag in GlobalConfig.
 */
package com.tuya.smart.panel.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tuya.reactnative.utils.R;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuyasmart.stencil.app.GlobalConfig;

public class PanelUtils {
    /**
     * Maps four known codes to localized text, with "GW_OFFLINE" and "10201" both giving the
     * offline message. Any other code, including null, becomes the generic system-error text
     * unless the global debug flag is on, in which case the raw value is returned unchanged
     * (possibly null). Example: "XYZ" gives the system-error string in a normal build and "XYZ" in
     * a debug build.
     */
    public static String checkCommandErrorCode(String errCode) {
        if (null != errCode && errCode.equals("HTTP_ERROR")) {
            errCode = MicroContext.getApplication().getString(R.string.ty_network_error);
        } else if (null != errCode && errCode.equals("UPGRADEING")) {
            errCode = MicroContext.getApplication().getString(R.string.firmware_upgrading);
        } else if (null != errCode && errCode.equals("GW_OFFLINE")) {
            errCode = MicroContext.getApplication().getString(R.string.title_device_offline);
        } else if (null != errCode && errCode.equals("10201")) {
            errCode = MicroContext.getApplication().getString(R.string.title_device_offline);
        } else {
            if (!isGlobalDebug()) {
                errCode = MicroContext.getApplication().getString(R.string.system_error);
            }
        }
        return errCode;
    }

    /**
     * Upper-cases the connection type reported by NetworkUtil for the application context.
     */
    public static String getNetworkType() {
        String netType = NetworkUtil.getNetConnType(MicroContext.getApplication()).toUpperCase();
        return netType;
    }

    /**
     * Same result as getNetworkType.
     */
    public static String getGroupNetworkType() {
        return NetworkUtil.getNetConnType(MicroContext.getApplication()).toUpperCase();
    }

    /**
     * Opens the "add_feedback" route with the device id passed as hdId, hdType fixed at 2 and an
     * extra_from marker.
     */
    public static void gotoFeedbackActivity(Context activity, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("hdId", devId);
        bundle.putString("extra_from", "choose_feedback");
        bundle.putInt("hdType", 2);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "add_feedback").putExtras(bundle));
    }

    /**
     * Opens the "helpCenter" route with the fixed key "categorieLast" and the given name as the
     * title, together with the device id and hdType 2.
     */
    public static void gotoFeedbackActivity2(Context activity, String devId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("hdId", devId);
        bundle.putString("key", "categorieLast");
        bundle.putInt("hdType", 2);
        bundle.putString("title", name);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "helpCenter").putExtras(bundle));
    }

    /**
     * Opens "helpCenter" in search mode, passing the id as the search keyword along with the
     * caller's entry type.
     */
    public static void gotoGroupFeedbackActivity(Context activity, String devId, String entryType) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "search");
        bundle.putString("keyword", devId);
        bundle.putString("entryType", entryType);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "helpCenter").putExtras(bundle));
    }

    /**
     * Shows the dialog before returning it. setCancelable(false) stops the back button from
     * dismissing it.
     */
    public static AlertDialog removeDeviceDialog(Context context, int msgId,
                                                 DialogInterface.OnClickListener l) {
        // Dismisses first and then forwards to the caller's listener, so the caller never has to
        // dismiss. A null listener leaves a plain OK dialog.
        DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (l != null) {
                    l.onClick(dialog, which);
                }
            }
        };
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_Alert_NoTitle);
        dialog.setPositiveButton(R.string.ty_confirm, positiveButtonClickListener);
        dialog.setMessage(context.getString(msgId));
        dialog.setCancelable(false);
        AlertDialog ad = dialog.create();
        ad.show();
        return ad;
    }

    /**
     * The product bean comes from the SDK's data cache under the group's product id, and the panel
     * config is read from it. The group id is turned into a string by concatenation (42 becomes
     * "42"), and the result is always marked online.
     */
    public static DeviceBean getDeviceBeanInstance(GroupBean mGroupBean) {
        ProductBean bean = TuyaHomeSdk.getDataInstance().getProductBean(mGroupBean.getProductId());
        DeviceBean dB = new DeviceBean();
        dB.setDevId("" + mGroupBean.getId());
        dB.setDps(mGroupBean.getDps());
        dB.setIsShare(mGroupBean.isShare());
        dB.setLocalKey(mGroupBean.getLocalKey());
        dB.setProductId(mGroupBean.getProductId());
        dB.setTime(mGroupBean.getTime());
        dB.setPv(mGroupBean.getPv());
        dB.setProductBean(bean);
        dB.setIsOnline(true);
        dB.setName(mGroupBean.getName());
        dB.setIconUrl(mGroupBean.getIconUrl());
        dB.setPanelConfig(bean.getPanelConfig());
        dB.setDpCodes(mGroupBean.getDpCodes());
        return dB;
    }

    /**
     * Reads the static GlobalConfig.DEBUG flag.
     */
    public static boolean isGlobalDebug() {
        return GlobalConfig.DEBUG;
    }

}
