/*
 * Turns home-page control requests into data point commands. For a UI item id it fetches the
 * underlying group or device from the FamilyHomeDataManager singleton, checks it, and publishes
 * the command through the device service found at construction. Each request returns 0 once the
 * command is handed to publishDps, and a negative code otherwise. Parse beans are read straight
 * from the same manager.
 */
package com.tuya.smart.homepage.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.app.ApiConfig;
import com.tuyasmart.stencil.app.Wgine;

public class DpStatusModel extends BaseModel implements IDpStatusModel {
    private static final String TAG = "DpStatusModel";

    private AbsDeviceService mDeviceService;

    public DpStatusModel(Context context) {
        super(context);
        // The service is looked up once here and may be null, so both request methods check it
        // before publishing.
        mDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
    }

    @Override
    public GroupBean getOriginalData(String id) {
        Object o = FamilyHomeDataManager.getInstance().getOriginalDataByUIId(id);
        return (GroupBean) o;
    }

    @Override
    public IClientParseBean getDeviceParseBean(String deviceId) {
        return FamilyHomeDataManager.getInstance().getDeviceParseBean(deviceId);
    }

    /**
     * 执行控制点，返回是错误码
     */
    @Override
    public int requestDpGroupOperate(String id, String dpCmd) {
        int result;
        GroupBean groupBean = getOriginalData(id);

        // -1 covers both a missing group and a missing device service, while -2 marks a group with
        // zero devices, so nothing is sent to an empty group.
        if (groupBean == null) {
            result = -1;
        } else if (groupBean.getDeviceNum() == 0) {
            result = -2;
        } else {
            if (mDeviceService != null) {
                // The callback is null, so a 0 result only means the command was handed off, not
                // that any device applied it.
                mDeviceService.publishDps(groupBean.getId(), dpCmd, null);
                result = 0;
            } else {
                result = -1;
            }
        }
        return result;
    }

    /**
     * 执行控制点，返回是错误码
     */
    @Override
    public int requestDpOperate(String id, String dpCmd) {

        DeviceBean deviceBean = (DeviceBean) FamilyHomeDataManager.getInstance().getOriginalDataByUIId(id);

        if (deviceBean != null) {
            ApiConfig.EnvConfig env = Wgine.getEnv();
            // -2 is returned only when all three hold: the gateway type is not "v", the app is not
            // in the ONLINE environment, and the device reports runtime env "prod". For example, a
            // "prod" device seen from a non-online build is refused.
            if (!TextUtils.equals("v", deviceBean.getGwType())
                    && !ApiConfig.EnvConfig.ONLINE.equals(env)
                    && "prod".equals(deviceBean.getRuntimeEnv())) {
                return -2;
            } else if (mDeviceService != null) {
                mDeviceService.publishDps(deviceBean.getDevId(), dpCmd, null);
                return 0;
            }
        }
        // Reached when the id maps to no device or when the device service is null.
        L.e(TAG, "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
        return -1;
    }

    @Override
    public void onDestroy() {

    }
}
