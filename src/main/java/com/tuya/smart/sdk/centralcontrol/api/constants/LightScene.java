/*
 * Four preset scenes, named like the VALUE_SCENE_DATA strings in LightConstants.
 */
package com.tuya.smart.sdk.centralcontrol.api.constants;

public enum LightScene {
    SCENE_GOODNIGHT,
    SCENE_WORK,
    SCENE_READ,
    SCENE_CASUAL;
}
