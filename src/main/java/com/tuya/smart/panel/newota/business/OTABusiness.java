/*
 * Thin client for four device-upgrade server calls. Each method builds ApiParams with an API name
 * and version 1.0, adds devId and any extra field as post data, and lets asyncRequest parse the
 * reply into the given bean class for the listener. Three of the four mark the request as needing
 * a session; queryOtaProgress does not.
 */
package com.tuya.smart.panel.newota.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.interior.device.bean.OtaAutoUpgradeRespBean;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;

public class OTABusiness extends Business {

    /**
     * Server API names; each is paired with version 1.0 in the methods below.
     */
    private static final String QUERY_OTA_PROGRESS = "tuya.m.device.upgrade.process.info";
    private static final String QUERY_RSSI = "tuya.m.device.upgrade.rssi.info.query";
    private static final String TUYA_M_DEVICE_UPGRADE_AUTO_SWITCH_GET = "tuya.m.device.upgrade.auto.switch.get";
    private static final String TUYA_M_DEVICE_UPGRADE_AUTO_SWITCH_SAVE = "tuya.m.device.upgrade.auto.switch.save";

    public void queryOtaProgress(String devId, int type, Business.ResultListener<OTAProgressBean> listener) {
        ApiParams params = new ApiParams(QUERY_OTA_PROGRESS, "1.0");
        params.putPostData("devId", devId);
        // type is posted as given and is not range-checked here.
        params.putPostData("type", type);
        asyncRequest(params, OTAProgressBean.class, listener);
    }

    public void queryRssiSupport(String devId, Business.ResultListener<RssiSupportBean> resultResultListener) {
        ApiParams params = new ApiParams(QUERY_RSSI, "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncRequest(params, RssiSupportBean.class, resultResultListener);
    }

    /**
     * 查询自动升级开关状态
     */
    public void checkAutoUpgradeState(String devId, Business.ResultListener<OtaAutoUpgradeRespBean> callBack) {
        ApiParams apiParams = new ApiParams(TUYA_M_DEVICE_UPGRADE_AUTO_SWITCH_GET, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, OtaAutoUpgradeRespBean.class, callBack);
    }

    /**
     * 开关自动升级能力
     */
    public void switchAutoUpgradeState(
            String devId, int value, Business.ResultListener<Boolean> callBack) {
        ApiParams apiParams = new ApiParams(TUYA_M_DEVICE_UPGRADE_AUTO_SWITCH_SAVE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // value is sent as a plain int, and the reply is parsed as a Boolean.
        apiParams.putPostData("value", value);
        asyncRequest(apiParams, Boolean.class, callBack);
    }
}
