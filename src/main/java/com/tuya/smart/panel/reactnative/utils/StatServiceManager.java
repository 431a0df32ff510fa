/*
 * Static helpers that send panel analytics events and crash-report context. Each method looks up
 * the stat or crash service in the micro-service registry at call time and skips reporting when
 * the service is absent. eventLaunchOption turns a launch bundle into string parameters.
 * panelProfileLog and initLogPage collect UI, device and product fields from the activity
 * parameters, finding a DeviceBean directly or through a group whenever the group ID is not -1.
 * initLogPage also pushes its map to the crash service as global parameters.
 */
package com.tuya.smart.panel.reactnative.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.crashcaught.report.api.TuyaCrashService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StatServiceManager {

    /**
     * The service is looked up again on every call, so callers that check it and then use it do
     * two lookups.
     */
    private static StatService getStatService() {
        return (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * 埋点 startOption
     * @param launchOption
     */
    public static void eventLaunchOption(Bundle launchOption) {

        if (getStatService() == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Only top-level keys are read. A nested bundle such as devInfo becomes its toString text,
        // and null values are dropped.
        Set<String> keys = launchOption.keySet();
        for (String key: keys) {
            Object value = launchOption.get(key);
            if (value !=null) {
                params.put(key, value.toString());
            }
        }
        getStatService().event("9e7d74c3fe6603225648cec2f58557ca", params);

    }


    public static void panelProfileLog(Activity context, long startTime, String mode, String page) {
        String devId = PanelActivityParameterUtil.getPanelDeviceID(context);

        Map<String, String> logMap = new HashMap<>();
        logMap.put("uiId", PanelActivityParameterUtil.getUIID(context));
        logMap.put("uiVersion", PanelActivityParameterUtil.getUIVersion(context));
        logMap.put("dId", devId);
        // The duration is in seconds. For example, a start 1500 ms ago gives "1.5".
        logMap.put("duration", (System.currentTimeMillis() - startTime) / 1000.0f + "");
        logMap.put("mode", mode);
        long groupId = PanelActivityParameterUtil.getGroupId(context);
        String productId = null;
        if (!TextUtils.isEmpty(devId)) {
            DeviceBean bean = null;
            // A group ID of -1 means the device is looked up by its ID. Otherwise only groups of
            // type 0 or 2 yield a device bean; other group types, or an empty devId, leave out
            // rnVersion and pId.
            if (groupId == -1) {
                bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            } else {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                if (groupBean != null && (groupBean.getType() == 0 || groupBean.getType() == 2)) {
                    bean = PanelUtils.getDeviceBeanInstance(groupBean);
                }
            }
            if (bean != null) {
                logMap.put("rnVersion", bean.getAppRnVersion());
                productId = bean.getProductId();

                logMap.put("pId", productId);

            }
        }

        if (getStatService() != null) {
            getStatService().event(page, logMap);
        }
    }

    /**
     * Returns a fixed event identifier for callers to pass as an event name.
     */
    public static String tyEvent10000201() {
        return "4dE5EKaIZlxiUDzhSnryl";
    }

    /**
     * RN网桥启动耗时
     */
    public static String tyEvent_PANEL_BRIDGE_STARTUP_DURATION() {
       return "25a34577024c0354260420d454760c63";
    }

    /**
     * 埋点
     * @param context
     * @param params
     * @param errorMsg
     */
    public static void eventReportJavaException(Context context, HashMap<String, Object> params, String errorMsg) {
        // Does nothing when no crash service is registered.
        TuyaCrashService crashService = (TuyaCrashService)MicroContext.getServiceManager()
                .findServiceByInterface(TuyaCrashService.class.getName());
        if (crashService != null) {
            crashService.reportJavaCrashForRn(context, errorMsg, params);
        }
    }


    /**
     * 初始化页面埋点
     * @param context
     */
    public static void initLogPage(Activity context) {
        Map<String, String> logMap = new HashMap<>();
        String devId = PanelActivityParameterUtil.getPanelDeviceID(context);
        logMap.put("uiId", PanelActivityParameterUtil.getUIID(context));
        logMap.put("uiVersion", PanelActivityParameterUtil.getUIVersion(context));
        // The mode is "1" for a split panel and "0" otherwise.
        logMap.put("mode", PanelActivityParameterUtil.isSplit(context) ? "1" : "0");
        long groupId = PanelActivityParameterUtil.getGroupId(context);

        String productId = null;
        if (!TextUtils.isEmpty(devId)) {
            DeviceBean bean = null;
            // Unlike panelProfileLog, any group with at least one device uses its first device
            // bean, whatever the group type.
            if (groupId == -1) {
                bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            } else {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                if (groupBean != null && groupBean.getDeviceBeans() != null && groupBean.getDeviceBeans().size() > 0) {
                    bean = groupBean.getDeviceBeans().get(0);
                }
            }
            if (bean != null) {
                logMap.put("uiPhase", bean.getUiPhase());
                productId = bean.getProductId();
                logMap.put("pId", productId);

            }
        }

        if (getStatService() != null) {
            getStatService().event("3e37eb7af82e97c76e89a22050650af1", logMap);
        }

        // The same map is sent to the crash service as JSON, even when the stat service is
        // missing, with uiPhase and pId included only when a bean was found.
        TuyaCrashService crashService = (TuyaCrashService)MicroContext.getServiceManager().findServiceByInterface(TuyaCrashService.class.getName());
        if (crashService != null) {
            crashService.reportGlobalParams(new JSONObject(logMap).toString());
        }
    }
}
