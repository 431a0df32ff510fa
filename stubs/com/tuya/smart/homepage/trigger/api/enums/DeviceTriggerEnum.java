// Stand-in for the vendor's DeviceTriggerEnum (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.trigger.api.enums;

public enum DeviceTriggerEnum {
    DEVICES_READY;
}
