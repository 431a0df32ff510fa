/*
 * Light kinds returned by ITuyaLightDevice.lightType: DEFAULT and TYPE_1 through TYPE_5.
 */
package com.tuya.smart.sdk.centralcontrol.api.constants;

public enum LightType {
    DEFAULT,
    TYPE_1,
    TYPE_2,
    TYPE_3,
    TYPE_4,
    TYPE_5;
}
