/*
 * Turns the colour light on and then off by clicking its tile in the flat device list, checking dp
 * 20 in the SDK's data after each click.
 */
package com.telvivio.android.ui.main.device;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceToggleTest {
    @Test
    public void aTileTurnsItsDeviceOnAndOff() throws Exception {
        device("vd-light-wifi-1");
        grantLocation();
        AppDriver driver = new AppDriver();
        // False keeps the device page out of category mode, so the tile can be clicked directly by
        // its name.
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        driver.main();
        driver.current().findViewById(R.id.item_device).performClick();
        settle();
        click(driver.fragment(DeviceFragment.class).requireView(), "Colour Light");
        // More than a second of real time passes before the looper is settled and dp 20 is read.
        Thread.sleep(1100);
        settle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-wifi-1").getDps().get("20"));
        click(driver.fragment(DeviceFragment.class).requireView(), "Colour Light");
        Thread.sleep(1100);
        settle();
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-wifi-1").getDps().get("20"));
    }
}
