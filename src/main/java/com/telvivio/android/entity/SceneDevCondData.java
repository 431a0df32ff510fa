/*
 * Pairs a device, one of its data points and a rule into a device-based scene condition.
 */
package com.telvivio.android.entity;

import com.sahooz.tuya.definition.DeviceDefinition;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.sdk.bean.DeviceBean;

public class SceneDevCondData implements SceneCondData {
    
    public final DeviceBean device;
    public final DeviceDefinition.Dp dp;
    public final Rule rule;

    public SceneDevCondData(DeviceBean device, DeviceDefinition.Dp dp, Rule rule) {
        this.device = device;
        this.dp = dp;
        this.rule = rule;
    }

    @Override
    public SceneCondition getSceneCondition() {
        // The definition is found by the device's product id and must exist, since getDpKey is
        // called on it directly. That call turns dp into the key the SDK condition matches against
        // rule.
        DeviceDefinition definition = DeviceDefinition.definitions.get(device.getProductId());
        return SceneCondition.createDevCondition(device, definition.getDpKey(dp), rule);
    }

}
