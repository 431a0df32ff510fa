/*
 * Wraps one device id so its current data points can be read by standard code and so callers can
 * tell whether its product has a standard configuration. The configuration is looked up once, in
 * the constructor, through the SDK data manager and kept in a protected field that subclasses
 * read. getDataPoints instead reads the cached device response on each call.
 */
package com.tuya.smart.centralcontrol;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.centralcontrol.api.ITuyaBaseDevice;

import java.util.Collections;
import java.util.Map;

public class TuyaBaseDevice extends TuyaDeviceProxy implements ITuyaBaseDevice {

    protected final ProductStandardConfig standardProductConfig;

    public TuyaBaseDevice(String devId) {
        super(devId);

        // Resolved only once. If the data manager or device is unavailable at construction, this
        // stays null and isStandard reports false for the object's whole lifetime.
        standardProductConfig = getStandardProductConfig();
    }

    @Override
    public Map<String, Object> getDataPoints() {
        ITuyaHomeDataManager dataManager = TuyaHomeSdk.getDataInstance();
        if (dataManager == null) {
            return Collections.emptyMap();
        }

        DeviceRespBean device = dataManager.getDevRespBean(devId);
        if (device == null) {
            return Collections.emptyMap();
        }

        Map<String, Object> dps = device.getDps();
        if (dps == null || dps.isEmpty()) {
            return Collections.emptyMap();
        }

        // Raw dps are keyed by dp id, and the converter re-keys them by standard code for this
        // device.
        return dataManager.getStandardConverter().convertIdToCodeMap(dps, devId);
    }

    protected ProductStandardConfig getStandardProductConfig() {
        ITuyaHomeDataManager dataManager = TuyaHomeSdk.getDataInstance();
        if (dataManager == null) {
            return null;
        }

        DeviceRespBean device = dataManager.getDevRespBean(devId);
        if (device == null) {
            return null;
        }

        return dataManager.getStandardProductConfig(device.getProductId());
    }

    @Override
    public boolean isStandard() {
        // True when the config exists and at least one of its function or status schema lists is
        // non-empty.
        return standardProductConfig != null && (
                !(standardProductConfig.functionSchemaList == null
                        || standardProductConfig.functionSchemaList.isEmpty())
                        || !(standardProductConfig.statusSchemaList == null
                        || standardProductConfig.statusSchemaList.isEmpty()));
    }
}
