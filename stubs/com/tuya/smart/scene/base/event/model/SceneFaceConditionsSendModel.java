// Stand-in for the vendor scene bundle's SceneFaceConditionsSendModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

import java.util.List;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

public class SceneFaceConditionsSendModel {
    private final List<SceneCondition> conditions;

    public SceneFaceConditionsSendModel(List<SceneCondition> conditions) {
        this.conditions = conditions;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }
}
