/*
 * Describes a scene condition on a city's weather state. The place and an enum value (sunny,
 * cloudy, rainy, snowy or polluted) give the display name, a Chinese description and a weather
 * condition sent to the SDK.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.HashMap;

public class SceneWeatherCondData extends SceneMeteorCondData {

    /**
     * Maps each accepted weather value to its label; any other value gives a null description.
     */
    private static HashMap<String, String> names = new HashMap<>();

    static {
        names.put("sunny", "晴天");
        names.put("cloudy", "阴天");
        names.put("rainy", "雨天");
        names.put("snowy", "雪天");
        names.put("polluted", "霾天");
    }

    public final PlaceFacadeBean place;
    public final String         value;

    public SceneWeatherCondData(PlaceFacadeBean place, String value) {
        this.place = place;
        this.value = value;
    }

    @Override
    public String getName() {
        return UiUtils.getString(R.string.city_weather, place.getCity());
    }

    @Override
    public String getConditionDesc() {
        return names.get(value);
    }

    @Override
    public SceneCondition getSceneCondition() {
        // The condition type and the enum rule's field are both "condition", not "weather"; value
        // is passed through unchanged.
        return SceneCondition.createWeatherCondition(TuyaSdkUtils.convertPlace(place), "condition",
                EnumRule.newInstance("condition", value));
    }
}
