/*
 * Describes a scene condition on a city's air quality: a place plus one of the values good, fine
 * or polluted. It supplies a display name from the place's city, a description from a fixed map,
 * and the SDK weather condition built from both.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.HashMap;

public class SceneAQCondData extends SceneMeteorCondData {
    
    /**
     * Maps each condition value to its display label. The map is shared by all instances and
     * filled once when the class loads.
     */
    private static HashMap<String, String> names = new HashMap<>();
    
    static {
        names.put("good", "优");
        names.put("fine", "良");
        names.put("polluted", "污染");
    }

    public final PlaceFacadeBean place;
    public final String value;

    public SceneAQCondData(PlaceFacadeBean place, String value) {
        this.place = place;
        this.value = value;
    }

    @Override
    public String getName() {
        // Formats the city_aq string resource with the place's city name.
        return UiUtils.getString(R.string.city_aq, place.getCity());
    }

    @Override
    public String getConditionDesc() {
        // Any value outside the three mapped keys yields null.
        return names.get(value);
    }

    @Override
    public SceneCondition getSceneCondition() {
        // The place is converted to the SDK's format, and the rule matches the aqi field against
        // value as an enum.
        return SceneCondition.createWeatherCondition(TuyaSdkUtils.convertPlace(place), "aqi",
                EnumRule.newInstance("aqi", value));
    }

}
