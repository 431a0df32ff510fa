/*
 * Drives a one-member Zigbee light group from the group list to the Light2Control panel and checks
 * each control by reading the member's data points back from the SDK. It borrows the tap, slide
 * and dp helpers of MeshLightTest, so those must stay package-visible.
 */
package com.telvivio.android.ui.main.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightGroupTest {
    /** A light group's tile opens its light panel, whose power and brightness reach the member. */
    @Test
    public void aGroupOfLightsIsControlledFromItsPanel() {
        Fixture.group("Lamps", "vd-light-zb-1");
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.item_device);
        app.click("群组");
        app.click("Lamps");
        assertTrue(app.page() instanceof Light2Control);

        MeshLightTest.tap(app, R.id.llOff);
        assertEquals(true, MeshLightTest.dp("vd-light-zb-1", "1"));
        MeshLightTest.slide(app, R.id.vsbBright, 0.75);
        // The same 0.75 slide that gives 75 for the mesh light in MeshLightTest arrives here as
        // 750 on dp "3".
        assertEquals(750, MeshLightTest.dp("vd-light-zb-1", "3"));
        MeshLightTest.tap(app, R.id.ivPower);
        assertEquals(false, MeshLightTest.dp("vd-light-zb-1", "1"));
    }
}
