/*
 * Pairs each device category with a drawable resource id and a string resource id, read through
 * the two public final fields.
 */
package com.sahooz.tuya.definition;

import com.sahooz.tuya.R;

/**
 * Device categories, in the order the category lists show them. The ordinal travels in bundles.
 */
public enum Category {
    LIGHT(R.drawable.icon_light_group, R.string.category_light),
    SWITCH(R.drawable.icon_switch_group, R.string.category_switch),
    CURTAIN(R.drawable.icon_curtain_group, R.string.category_curtain),
    /**
     * SENSOR and OTHER share one drawable, so the icon id alone cannot tell these two apart;
     * compare the constants themselves.
     */
    SENSOR(R.drawable.other_device, R.string.category_sensor),
    APPLIANCES(R.drawable.icon_ir_device, R.string.category_appliances),
    GATEWAY(R.drawable.icon_zigbee_gateway, R.string.category_gateway),
    SPEAKER(R.drawable.icon_speaker_device, R.string.category_speaker),
    MONITOR(R.drawable.icon_ipc_common, R.string.category_monitor),
    OTHER(R.drawable.other_device, R.string.category_other);

    public final int icon;
    public final int categoryName;

    Category(int icon, int categoryName) {
        this.icon = icon;
        this.categoryName = categoryName;
    }
}
