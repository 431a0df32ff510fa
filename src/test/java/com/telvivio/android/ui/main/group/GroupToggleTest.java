/*
 * Toggles a two-member Zigbee group from its tile's switch and reads each member's data points
 * from the SDK. The group switch drives only dp "1" of each member, so the two-gang switch's dp
 * "2" stays off.
 */
package com.telvivio.android.ui.main.group;

import static org.junit.Assert.assertEquals;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupToggleTest {
    /** The tile's switch turns every member's first gang on, then off. */
    @Test
    public void aGroupTileTurnsItsMembersOnAndOff() {
        Fixture.group("All switches", "vd-switch1-zb-1", "vd-switch2-zb-1");
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.item_device);
        app.click("群组");

        app.clickInTile("All switches", R.id.ivSwitch);
        assertEquals(true, dp("vd-switch1-zb-1", "1"));
        assertEquals(true, dp("vd-switch2-zb-1", "1"));
        assertEquals(false, dp("vd-switch2-zb-1", "2"));
        app.clickInTile("All switches", R.id.ivSwitch);
        assertEquals(false, dp("vd-switch1-zb-1", "1"));
        assertEquals(false, dp("vd-switch2-zb-1", "1"));
    }

    /**
     * Returns the dp from the cached device bean. Boolean expectations pass only when the stored
     * value is a Boolean.
     */
    static Object dp(String devId, String dp) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps().get(dp);
    }
}
