/*
 * Controls a dimmer light on Light1Control through its tile's settings icon, checking dp 20 for
 * power and dp 22 for brightness after each tap, slide and preset, and the screen after the device
 * reports.
 */
package com.telvivio.android.ui.main.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Light1ControlTest {
    private static final String LIGHT = "vd-light1-zb-1";

    /** A dimmer's tile opens Light1Control: power, its report, the slider and the full and night presets (the dps at ten times the screen's scale). */
    @Test
    public void aDimmerIsControlledOnLight1Control() {
        Fixture.device(LIGHT);
        AppDriver app = new AppDriver();
        app.main();
        app.click("照明");
        app.clickInTile("Dimmer Light", R.id.ivSetting);
        assertTrue(app.page() instanceof Light1Control);

        MeshLightTest.tap(app, R.id.llOff);
        assertEquals(true, MeshLightTest.dp(LIGHT, "20"));
        // A report of 800 from the device is shown as 80% on screen.
        TuyaHomeSdk.newDeviceInstance(LIGHT).publishDps("{\"22\":800}", null);
        Fixture.idle();
        assertTrue(app.screen(), app.screen().contains("[亮度 80%]"));
        MeshLightTest.slide(app, R.id.vsbBright, 0.5);
        // Half the bar's height sends 510, not 500, so the check pins the slider's rounding.
        assertEquals(510, MeshLightTest.dp(LIGHT, "22"));
        MeshLightTest.tap(app, R.id.llFull);
        assertEquals(1000, MeshLightTest.dp(LIGHT, "22"));
        MeshLightTest.tap(app, R.id.llNightLight);
        // The night preset sends 30, which reads as 3% on screen.
        assertEquals(30, MeshLightTest.dp(LIGHT, "22"));
        assertTrue(app.screen(), app.screen().contains("[亮度 3%]"));
        // ivPower turns the light off again from its on state.
        MeshLightTest.tap(app, R.id.ivPower);
        assertEquals(false, MeshLightTest.dp(LIGHT, "20"));
    }
}
