/*
 * Covers the static checks in ConfigConstant. Bluetooth support must read true. The tracking map
 * must stay null while no category is chosen, carry the category and the mode's type once one is,
 * and be null again after clearCache.
 */
package com.tuya.smart.deviceconfig.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ConfigConstant's checks the app reads: Bluetooth support from the app's bools, the chosen kind's tracking data. */
@RunWith(RobolectricTestRunner.class)
public class ConfigConstantTest {

    @Test
    public void bluetoothIsSupportedAsTheAppsBoolsSay() {
        assertTrue(ConfigConstant.isSupportBluetooth());
    }

    @Test
    public void trackingDataFollowsTheChosenKindAndMode() {
        // Clearing first keeps values cached by earlier calls out of this check.
        ConfigConstant.clearCache();
        ConfigConstant.setLevelThirdBean(null);
        // With no category bean the category reads as an empty string, not null, and trackData
        // then builds no map.
        assertEquals("", ConfigConstant.getThirdCategory());
        ConfigConstant.trackData(ConfigModeEnum.EZ);
        assertNull(ConfigConstant.getMap());

        CategoryLevelThirdBean light = new CategoryLevelThirdBean();
        light.setCategory("dj");
        ConfigConstant.setLevelThirdBean(light);
        ConfigConstant.trackData(ConfigModeEnum.AP);
        assertEquals("dj", ConfigConstant.getThirdCategory());
        assertEquals("dj", ConfigConstant.getMap().get("category"));
        // The "linkmode" entry holds the mode's type, here AP's.
        assertEquals(ConfigModeEnum.AP.getType(), ConfigConstant.getMap().get("linkmode"));

        ConfigConstant.clearCache();
        assertNull(ConfigConstant.getMap());
    }
}
