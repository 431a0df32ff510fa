/*
 * Describes a scene condition on a city's PM2.5 level. The place and an enum value (good, fine or
 * polluted) give the display name, a Chinese description and the weather condition sent to the
 * SDK.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.HashMap;

public class ScenePm25CondData extends SceneMeteorCondData {
    /**
     * Maps each accepted value to its label; getConditionDesc gives null for a value that is not
     * listed.
     */
    private static HashMap<String, String> names = new HashMap<>();

    static {
        names.put("good", "优");
        names.put("fine", "良");
        names.put("polluted", "污染");
    }

    public final PlaceFacadeBean place;
    public final String         value;

    public ScenePm25CondData(PlaceFacadeBean place, String value) {
        this.place = place;
        this.value = value;
    }

    @Override
    public String getName() {
        return UiUtils.getString(R.string.city_pm25, place.getCity());
    }

    @Override
    public String getConditionDesc() {
        return names.get(value);
    }

    @Override
    public SceneCondition getSceneCondition() {
        // "pm25" serves as both the condition type and the enum rule's field; value is passed
        // through unchanged.
        return SceneCondition.createWeatherCondition(TuyaSdkUtils.convertPlace(place), "pm25",
                EnumRule.newInstance("pm25", value));
    }
}
