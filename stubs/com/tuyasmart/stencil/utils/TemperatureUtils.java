// Stand-in for the vendor stencil's TemperatureUtils (not served by any registry): the user's temperature unit (Celsius until set), kept in the preferences.
package com.tuyasmart.stencil.utils;

public class TemperatureUtils {

    public static final String TEMPER_CELSIUS = "celsius";
    public static final String TEMPER_FAHRENHEIT = "fahrenheit";
    public static final String TEMPER_CELSIUS_SIGN = "℃";
    public static final String TEMPER_FAHRENHEIT_SIGN = "℉";

    private static final String KEY = "temp_unit_sign";

    public static void setTempUnit(String sign) {
        PreferencesGlobalUtil.set(KEY, sign);
    }

    public static String getTempUnitSign() {
        return isFahrenheit() ? TEMPER_FAHRENHEIT_SIGN : TEMPER_CELSIUS_SIGN;
    }

    public static String getTempUnit() {
        return isFahrenheit() ? TEMPER_FAHRENHEIT : TEMPER_CELSIUS;
    }

    public static boolean isFahrenheit() {
        return TEMPER_FAHRENHEIT_SIGN.equals(PreferencesGlobalUtil.getString(KEY));
    }
}
