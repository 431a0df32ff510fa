// Stand-in for the vendor panel's ZigbeeConfigData (not served by any registry): the event "a Zigbee group was saved".
package com.tuya.smart.panel.base.event;

public class ZigbeeConfigData {
}
