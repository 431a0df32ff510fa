// Stand-in for the vendor SDK's ITuyaGatewayZigbeeGroup (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.List;

/** The controller groups of a Zigbee gateway: the sub-devices of one category that the gateway controls together. */
public interface ITuyaGatewayZigbeeGroup {
    void addDeviceToGroup(String gatewayId, List<String> devIds, String categoryCode, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback);

    void delDeviceToGroup(String gatewayId, List<String> devIds, String categoryCode, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback);
}
