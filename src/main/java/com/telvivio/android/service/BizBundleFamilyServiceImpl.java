/*
 * Implements the Tuya bizbundle family service on top of Globals: the current home id is read from
 * and written to Globals.currentHome, with Globals.homes as the lookup of known homes. Switching
 * first posts the cached HomeBean at once, then replaces it with the fetched home detail when that
 * arrives.
 */
package com.telvivio.android.service;

import com.blankj.utilcode.util.LogUtils;
import com.telvivio.android.global.Globals;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {
    @Override
    public long getCurrentHomeId() {
        HomeBean homeBean = Globals.currentHome.getValue();
        // -1 stands for no current home being set.
        return homeBean == null ? -1 : homeBean.getHomeId();
    }

    @Override
    public void setCurrentHomeId(long homeId) {
        HomeBean value = Globals.homes.get(homeId);
        // An id not found in Globals.homes is ignored, leaving the current home unchanged and
        // issuing no detail request.
        if (value != null) {
            Globals.currentHome.postValue(value);
            TuyaHomeSdk.newHomeInstance(value.getHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // The detail is posted only if the current home still has the same id, so a
                    // slow response for an earlier selection does not overwrite a later switch.
                    if (bean.getHomeId() == Globals.currentHome.getValue().getHomeId()) {
                        Globals.currentHome.postValue(bean);
                        LogUtils.iTag("Home", "加载家庭详情：" + bean.getDeviceList());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    LogUtils.eTag("Home", "加载家庭详情失败： " + errorMsg + ": " + errorCode);
                }
            });
        }
    }

    @Override
    public void shiftCurrentFamily(long homeId, String homeName) {
        // The homeName argument is not used; the switch is handed entirely to
        // Globals.loadCurrentHome.
        Globals.loadCurrentHome(homeId, true, null);
    }
}
