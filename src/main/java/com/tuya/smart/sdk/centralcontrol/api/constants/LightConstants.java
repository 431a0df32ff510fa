/*
 * Light data point codes with _V2 variants, work mode values, bit flags, V1 and V2 value and
 * saturation bounds, and preset scene strings.
 */
package com.tuya.smart.sdk.centralcontrol.api.constants;

public interface LightConstants {
    String SWITCH_LED = "switch_led";
    String WORK_MODE = "work_mode";
    String BRIGHT_VALUE = "bright_value";
    String TEMP_VALUE = "temp_value";
    String COLOUR_DATA = "colour_data";
    String SCENE_DATA = "scene_data";

    String BRIGHT_VALUE_V2 = "bright_value_v2";
    String TEMP_VALUE_V2 = "temp_value_v2";
    String COLOUR_DATA_V2 = "colour_data_v2";
    String SCENE_DATA_V2 = "scene_data_v2";


    String VALUE_WORK_MODE_WHITE = "white";
    String VALUE_WORK_MODE_COLOUR = "colour";
    String VALUE_WORK_MODE_SCENE = "scene";

    /**
     * Each flag is its own bit, so flags combine with OR: BRIGHT_FLAG | COLOUR_FLAG gives 5, and 5
     * & TEMP_FLAG is 0.
     */
    int BRIGHT_FLAG = 1;
    int TEMP_FLAG   = 1 << 1;
    int COLOUR_FLAG = 1 << 2;

    /**
     * V1 values span 25 to 255 and V2 values 10 to 1000, while saturation starts at 0 in both.
     */
    int VALUE_MAX_V1 = 255;
    int VALUE_MIN_V1 = 25;

    int VALUE_MAX_V2 = 1000;
    int VALUE_MIN_V2 = 10;

    int SATURATION_MIN_V1 = 0;
    int SATURATION_MAX_V1 = 255;

    int SATURATION_MIN_V2 = 0;
    int SATURATION_MAX_V2 = 1000;


    /**
     * One fixed preset string for each LightScene constant name.
     */
    String VALUE_SCENE_DATA_CASUAL = "3855b40168ffff";
    String VALUE_SCENE_DATA_READ = "fffcf70168ffff";
    String VALUE_SCENE_DATA_WORK = "cf38000168ffff";
    String VALUE_SCENE_DATA_GOODNIGHT = "bd76000168ffff";
}
