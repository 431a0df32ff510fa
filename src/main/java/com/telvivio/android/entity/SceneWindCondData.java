/*
 * Describes a scene condition comparing a city's wind speed with a number. The operator and speed
 * give both the display text and a value rule that the weather condition applies to the
 * "windSpeed" field.
 */
package com.telvivio.android.entity;

import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

public class SceneWindCondData extends SceneMeteorCondData
{

    public final String operator;
    public final int speed;
    public final PlaceFacadeBean place;

    public SceneWindCondData(String operator, int speed, PlaceFacadeBean place)
    {
        this.operator = operator;
        this.speed = speed;
        this.place = place;
    }

    @Override
    public String getName() {
        return UiUtils.getString(R.string.city_wind_speed, place.getCity());
    }

    @Override
    public String getConditionDesc() {
        // For example, operator ">" and speed 5 give "> 5m/s".
        return operator + " " + speed + "m/s";
    }

    @Override
    public SceneCondition getSceneCondition()
    {
        // The same operator and integer speed go into the rule, so the text shown matches the
        // condition created.
        return SceneCondition.createWeatherCondition(TuyaSdkUtils.convertPlace(place), "windSpeed",
                ValueRule.newInstance("windSpeed", operator, speed));
    }
}
