/*
 * Controls and reads the on/off switch data points of a standard-product device by their dp codes.
 * Commands go out through the inherited publishCommands only when the inherited
 * standardProductConfig is present. Reading uses the SDK's cached device response, converts its dp
 * ids to dp codes and keeps only Boolean values whose code starts with "switch".
 */
package com.tuya.smart.centralcontrol;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.centralcontrol.api.ITuyaSwitchDevice;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 标准品类型switch设备。
 *
 * @see ProductStandardConfig
 */
public class TuyaSwitchDevice extends TuyaBaseDevice implements ITuyaSwitchDevice {

    public TuyaSwitchDevice(String id) {
        super(id);
    }

    @Override
    public void controlSwitch(String code, boolean on, IResultCallback callback) {
        // Fails through the callback when no standard config is loaded, so nothing is published in
        // that case.
        if (standardProductConfig == null) {
            callback.onError("-1", "can not get standard product config.");
            return;
        }

        // A one-entry map keyed by dp code; for example code "switch_1" with on true gives
        // {switch_1=true}.
        Map<String, Object> dpCodes = new HashMap<>();
        dpCodes.put(code, on);
        L.d("TuyaLightDevice", "dpCodes: " + dpCodes);

        publishCommands(dpCodes, callback);
    }

    @Override
    public Map<String, Boolean> getSwitches() {
        // LinkedHashMap keeps the order in which the converted codes are iterated; every early
        // return hands back this empty map, never null.
        Map<String, Boolean> map = new LinkedHashMap<>();
        ITuyaHomeDataManager data = TuyaHomeSdk.getDataInstance();
        if (data == null) {
            return map;
        }

        DeviceRespBean devRespBean = data.getDevRespBean(devId);
        if (devRespBean == null) {
            return map;
        }

        Map<String, Object> dps = devRespBean.getDps();
        if (dps == null || dps.isEmpty()) {
            return map;
        }

        // The cached dps are keyed by dp id; the converter maps them to dp codes for this device
        // so the prefix test below can work on codes.
        Map<String, Object> dpCodes = data.getStandardConverter().convertIdToCodeMap(dps, devId);
        if (dpCodes.isEmpty()) {
            return map;
        }

        for (Map.Entry<String, Object> entry : dpCodes.entrySet()) {
            String dpCode = entry.getKey();
            Object value = entry.getValue();

            // Example: {switch_1=true, switch_led=false, countdown_1=0} keeps switch_1 and
            // switch_led; countdown_1 is dropped by name, and a switch code whose value is not a
            // Boolean is dropped by the instanceof check.
            if (!dpCode.startsWith("switch")) {
                continue;
            }

            if (value instanceof Boolean) {
                map.put(dpCode, (Boolean) value);
            }
        }
        return map;
    }

    @Override
    public boolean isStandard() {
        // A device counts as standard when its config has at least one function schema or, failing
        // that, at least one status schema; with neither, or no config, it is not.
        if (standardProductConfig == null) {
            return false;
        }

        List<ProductStandardConfig.FunctionSchemaBean> functionList = standardProductConfig.functionSchemaList;
        if (functionList == null || functionList.isEmpty()) {
            List<ProductStandardConfig.StatusSchemaBean> statusList = standardProductConfig.statusSchemaList;
            return statusList != null && !statusList.isEmpty();
        }
        return true;
    }
}
