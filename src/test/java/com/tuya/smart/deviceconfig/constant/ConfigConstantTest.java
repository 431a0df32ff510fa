package com.tuya.smart.deviceconfig.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ConfigConstant's checks the app reads: Bluetooth support from the app's bools, the chosen kind's tracking data. */
@RunWith(RobolectricTestRunner.class)
public class ConfigConstantTest {

    @Test
    public void bluetoothIsSupportedAsTheAppsBoolsSay() {
        Application app = RuntimeEnvironment.getApplication();
        TuyaHomeSdk.init(app);
        TuyaWrapper.init(app, (context, builder) -> { }, service -> { });
        assertTrue(ConfigConstant.isSupportBluetooth());
    }

    @Test
    public void trackingDataFollowsTheChosenKindAndMode() {
        ConfigConstant.clearCache();
        ConfigConstant.setLevelThirdBean(null);
        assertEquals("", ConfigConstant.getThirdCategory());
        ConfigConstant.trackData(ConfigModeEnum.EZ);
        assertNull(ConfigConstant.getMap());

        CategoryLevelThirdBean light = new CategoryLevelThirdBean();
        light.setCategory("dj");
        ConfigConstant.setLevelThirdBean(light);
        ConfigConstant.trackData(ConfigModeEnum.AP);
        assertEquals("dj", ConfigConstant.getThirdCategory());
        assertEquals("dj", ConfigConstant.getMap().get("category"));
        assertEquals(ConfigModeEnum.AP.getType(), ConfigConstant.getMap().get("linkmode"));

        ConfigConstant.clearCache();
        assertNull(ConfigConstant.getMap());
    }
}
