// Stand-in for the vendor SDK's CommunicationEnum (not served by any registry): only the members this app calls.
package com.tuya.smart.interior.device.bean;

public enum CommunicationEnum {
    LAN, MQTT
}
