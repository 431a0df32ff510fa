// Stand-in for the vendor SDK's DeviceActiveEnum (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.enums;

public enum DeviceActiveEnum {
    LAN, MQTT
}
