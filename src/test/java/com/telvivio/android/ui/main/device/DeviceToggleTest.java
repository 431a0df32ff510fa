package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;

import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceToggleTest {
    @Test
    public void aTileTurnsItsDeviceOnAndOff() throws Exception {
        Family family = new Family("vd-light-wifi-1");
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        family.start();
        family.driver.current().findViewById(R.id.item_device).performClick();
        Family.settle();
        Family.click(family.fragment(DeviceFragment.class).requireView(), "Colour Light");
        Thread.sleep(1100);
        Family.settle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-wifi-1").getDps().get("20"));
        Family.click(family.fragment(DeviceFragment.class).requireView(), "Colour Light");
        Thread.sleep(1100);
        Family.settle();
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-wifi-1").getDps().get("20"));
    }
}
