/*
 * Describes a scene condition comparing a city's temperature with a number. The operator and
 * temperature give both the display text and a value rule that the weather condition applies to
 * the "temp" field.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

public class SceneTempCondData extends SceneMeteorCondData {

    public final String          operator;
    public final int             temp;
    public final PlaceFacadeBean place;

    public SceneTempCondData(String operator, int temp, PlaceFacadeBean place) {
        this.operator = operator;
        this.temp = temp;
        this.place = place;
    }

    @Override
    public String getName() {
        return UiUtils.getString(R.string.city_temp, place.getCity());
    }

    @Override
    public String getConditionDesc() {
        // For example, operator "<" and temp 20 give "< 20°C"; the operator is shown as given.
        return operator + " " + temp + "°C";
    }

    @Override
    public SceneCondition getSceneCondition() {
        // The same operator string and integer go into the rule unchanged, so display and rule
        // always agree.
        return SceneCondition.createWeatherCondition(TuyaSdkUtils.convertPlace(place), "temp",
                ValueRule.newInstance("temp", operator, temp));
    }


}
