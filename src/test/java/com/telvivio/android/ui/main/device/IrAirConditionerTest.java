/*
 * Clicks the IR air conditioner's tile twice and checks the commands written to its dps: an IR
 * send with one code turns it on, the next with another code turns it off.
 */
package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IrAirConditionerTest {
    /** The tile sends the learned power code through the IR hub (record and key data from the cloud) and reports the new state. */
    @Test
    public void theAirConditionersTileSendsItsPowerCodesThroughTheHub() {
        // The fixture's dps map is kept and read after each click, so the test relies on the
        // clicks updating that same map.
        Map<String, Object> dps = Fixture.device("vd-ir-ac-1").getDps();
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.item_device);

        app.click("Air Conditioner");
        assertEquals("send_ir", dps.get("1"));
        assertEquals("9000,4500,560,1690,560,560", dps.get("4"));
        assertEquals(true, dps.get("101"));
        app.click("Air Conditioner");
        assertEquals("9000,4500,560,560,560,1690", dps.get("4"));
        assertEquals(false, dps.get("101"));
    }
}
