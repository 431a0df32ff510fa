/*
 * Stores and reads the user's pressure and wind-speed unit choices as global preference strings,
 * and passes temperature unit choices on to the shared temperature settings.
 */
package com.tuya.smart.dashboard.utils;

import android.text.TextUtils;

import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

public final class UnitUtils {

    private UnitUtils() {
    }

    /**
     * Returns null, not an empty string, when the preference is unset or empty; getWindSpeedUnit
     * behaves the same way.
     */
    public static String getPressureUnitNum() {
        String pressure = PreferencesGlobalUtil.getString("pressureUnit");
        if (TextUtils.isEmpty(pressure)) {
            return null;
        } else {
            return pressure;
        }
    }

    public static void setPressureUnitNum(String pressureUnitNum) {
        PreferencesGlobalUtil.set("pressureUnit", pressureUnitNum);
    }

    public static String getWindSpeedUnit() {
        String windSpeed = PreferencesGlobalUtil.getString("windspeedUnit");
        if (TextUtils.isEmpty(windSpeed)) {
            return null;
        } else {
            return windSpeed;
        }
    }

    public static void setWindSpeedUnitNum(String windSpeedUnit) {
        PreferencesGlobalUtil.set("windspeedUnit", windSpeedUnit);
    }

    /**
     * Accepts either the library's sign constants or the literal degree strings. Any other value,
     * including null, leaves the stored temperature unit unchanged.
     */
    public static void setTempUnitProxy(String unit) {
        if (TemperatureUtils.TEMPER_FAHRENHEIT_SIGN.equals(unit) || "°F".equals(unit)) {
            TemperatureUtils.setTempUnit(TemperatureUtils.TEMPER_FAHRENHEIT_SIGN);
        } else if (TemperatureUtils.TEMPER_CELSIUS_SIGN.equals(unit) || "°C".equals(unit)) {
            TemperatureUtils.setTempUnit(TemperatureUtils.TEMPER_CELSIUS_SIGN);
        }
    }
}
