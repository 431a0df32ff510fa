// Stand-in for the vendor panel's IZigbeeControllerGroupModel (not served by any registry): the Zigbee group editor's model.
package com.tuya.smart.panel.group.gateway.controller;

import java.util.List;

public interface IZigbeeControllerGroupModel {
    void queryZigbeeDeviceListToAddGroup(long groupId, String pid, String cid, String categoryCode);

    void saveZigbeeDeviceListToGroup(long groupId, String pid, List<String> devIds, String categoryCode);

    void addGateWayZigbeeGroup(String gatewayId, String categoryCode, List<String> dps);

    void delGateWayZigbeeGroup(String gatewayId, String categoryCode, List<String> dps);
}
