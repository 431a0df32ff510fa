// Stand-in for the vendor panel's PanelMoreBusiness (not served by any registry): the cloud requests of a device's
// "more" page, asked of the SDK's cloud (which answers those it keeps, and fails the others).
package com.tuya.smart.panel.base.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;

import java.util.Map;

public class PanelMoreBusiness extends Business {
    private boolean cancelled;

    public static ApiParams params(String api, Object... keyValues) {
        ApiParams params = new ApiParams(api, "1.0");
        JSONObject data = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
        params.setPostData(data);
        return params;
    }

    <T> void request(ApiParams params, Class<T> type, ResultListener<T> listener) {
        if (!cancelled) asyncRequest(params, type, listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getMigrationDeviceState(String devId, ResultListener<Map<String, Object>> listener) {
        request(params("panel.device.migration.state", "devId", devId), (Class) Map.class, (ResultListener) listener);
    }

    public void checkDeviceSupportShare(String devId, ResultListener<Integer> listener) {
        request(params("panel.device.share.support", "devId", devId), Integer.class, listener);
    }

    public void getRssiExtremity(int type, String devId, ResultListener<RssiExtremityBean> listener) {
        request(params("panel.device.rssi.extremity", "devId", devId, "type", type), RssiExtremityBean.class, listener);
    }

    public void queryDevInfo(String devId, ResultListener<DevInfoBean> listener) {
        request(params("panel.device.info", "devId", devId), DevInfoBean.class, listener);
    }

    public void queryMeshSubDevInfo(String meshId, String devId, ResultListener<DevInfoBean> listener) {
        request(params("panel.device.info", "devId", devId, "meshId", meshId), DevInfoBean.class, listener);
    }

    public void cancelAll() {
        cancelled = true;
    }

    public void onDestroy() {
        cancelAll();
    }
}
