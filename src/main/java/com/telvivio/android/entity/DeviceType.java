/*
 * Lists the device categories the app knows. Each is tied to a string resource for its label, a
 * drawable for its icon, and a flag for whether it acts as a gateway or central controller.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;

public enum DeviceType {

    /**
     * WIRED_ZIGBEE and WIRELESS_ZIGBEE share the same icon and differ only in their label and
     * name.
     */
    WIRED_ZIGBEE(R.string.wired_zigbee_gateway, R.drawable.icon_zigbee_gateway, true), //有线ZigBee网关
    BLE_GATEWAY(R.string.ble_gateway, R.drawable.icon_ble_gateway, true), //BLE网关
    _2_4G_GATEWAY(R.string._2_4g_gateway, R.drawable.icon_24g_gateway, true), //2.4G网关
    WIRELESS_ZIGBEE(R.string.wireless_zigbee_gateway, R.drawable.icon_zigbee_gateway, true), //无线ZigBee网关
    IR_CENTRAL_CONTROL(R.string.ir_central_control, R.drawable.icon_ir_central_control, true), // IR中控
    ZIGBEEE(R.string.zigbee_device, R.drawable.icon_zigbee_device, false), //ZigBee
    BLE(R.string.ble_device, R.drawable.icon_ble_device, false), //BLE
    WIFI(R.string.wifi_device, R.drawable.icon_wifi_device, false), //Wifi
    _2_4G(R.string._2_4g_device, R.drawable.icon_24g_device, false), //2.4G
    IR(R.string.ir_device, R.drawable.icon_ir_device, false), // IR小件
    SPEAKER(R.string.speaker, R.drawable.icon_speaker_device, true), // 音响管理
    OTHER_GATEWAY(R.string.other_gateway, R.drawable.other_gateway, false),
    OTHER_DEVICE(R.string.other_device, R.drawable.other_device, false);

    /**
     * typeName and icon hold resource ids, not text or images; they must be resolved through
     * resources before display.
     */
    public final int typeName;
    public final int icon;
    /**
     * True for six constants: the four gateway kinds, IR_CENTRAL_CONTROL and SPEAKER. False for
     * all others, OTHER_GATEWAY included.
     */
    public final boolean isGatewayOrCentral;

    DeviceType(int typeName, int icon, boolean isGatewayOrCentral) {
        this.typeName = typeName;
        this.icon = icon;
        this.isGatewayOrCentral = isGatewayOrCentral;
    }

}
