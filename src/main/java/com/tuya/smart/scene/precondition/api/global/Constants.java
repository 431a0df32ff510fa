/*
 * Default whole-day effective period bounds, 00:00 to 23:59, plus the intent extra key that goes
 * with them.
 */
package com.tuya.smart.scene.precondition.api.global;

public class Constants {
    public static final String EFFECTIVE_PERIOD_START = "00:00";
    public static final String EFFECTIVE_PERIOD_END = "23:59";
    public static final String EXTRA_TYPE_EFFECTIVE_PERIOD = "extra_type_effective_period";
}
