/*
 * Shared dashboard constants: grid size, temperature unit codes, unit field keys, and the global
 * preference key under which the raw device list is cached.
 */
package com.tuya.smart.dashboard.constant;

public final class Constant {
    public static final int GRID_SIZE = 3;

    public static final int CELSIUS_TEMPERATURE_CODE = 1;
    public static final int Fahrenheit_TEMPERATURE_CODE = 2;
    public static final String TEMP_UNIT = "tempUnit";
    public static final String PRESSURE_UNI = "pressureUnit";
    public static final String WINDSPEED_UNIT = "windspeedUnit";
    public static final String DASHBOARD_CACHE = "dashboardcache";

    /**
     * Private so the class is never instantiated.
     */
    private Constant() {
    }
}
