/*
 * Three light work modes, named like the VALUE_WORK_MODE strings in LightConstants.
 */
package com.tuya.smart.sdk.centralcontrol.api.constants;

public enum LightMode {
    MODE_WHITE,
    MODE_COLOUR,
    MODE_SCENE;
}
