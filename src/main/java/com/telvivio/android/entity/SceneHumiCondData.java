/*
 * Describes a scene condition on a city's humidity level. The place and an enum value (dry,
 * comfort or wet) give the display name, a localized description and the weather condition sent to
 * the SDK.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.HashMap;

public class SceneHumiCondData extends SceneMeteorCondData {

    /**
     * Maps each accepted value to its Chinese label; getConditionDesc returns null for any other
     * value.
     */
    private static HashMap<String, String> names = new HashMap<>();

    static {
        names.put("dry", "干燥");
        names.put("comfort", "舒适");
        names.put("wet", "潮湿");
    }

    public final PlaceFacadeBean place;
    public final String         value;

    public SceneHumiCondData(PlaceFacadeBean place, String value) {
        this.place = place;
        this.value = value;
    }

    @Override
    public String getName() {
        return UiUtils.getString(R.string.city_humidity, place.getCity());
    }

    @Override
    public String getConditionDesc() {
        return names.get(value);
    }

    @Override
    public SceneCondition getSceneCondition() {
        // "humidity" serves as both the condition type and the rule's field, and value is passed
        // unchanged as the enum option.
        return SceneCondition.createWeatherCondition(TuyaSdkUtils.convertPlace(place), "humidity",
                EnumRule.newInstance("humidity", value));
    }
}
