/*
 * Opens the 更多 activator from a room page of the device list and checks that the device it pairs
 * is put into that room. The pairing screen is a separate activity whose form is filled by child
 * position, then looper time is run until the found device is listed.
 */
package com.telvivio.android.ui.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.ui.main.device.DeviceFragment;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivatorTest {
    @Test
    public void theMoreActivatorPutsTheNewDeviceIntoTheRoomWhosePageWasOpen() {
        Fixture.signUp("13800000073");
        long homeId = Fixture.home("我的家");
        long kitchen = Fixture.room(homeId, "厨房");
        AppDriver app = new AppDriver();
        app.main();
        AppDriver.click(app.current().findViewById(R.id.item_device));
        DeviceFragment devices = app.fragment(DeviceFragment.class);
        ((ViewPager) devices.requireView().findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the pager is the room page for 厨房, the only room in the new home.
        Fixture.settle();
        AppDriver.click(devices.requireView().findViewById(R.id.ivAdd));
        app.click("更多");
        Activity pairing = app.follow(5_000);
        assertTrue(app.screen(), pairing instanceof ConfigAllDMSActivity);

        // The form's first two children are the SSID and password fields, and the third starts
        // pairing.
        ViewGroup form = (ViewGroup) shadowOf(pairing).getContentView();
        ((EditText) form.getChildAt(0)).setText("Home-AP");
        ((EditText) form.getChildAt(1)).setText("secret");
        AppDriver.click(form.getChildAt(2));
        Fixture.idle();
        Fixture.settle();
        assertTrue(app.screen(), app.screen().contains("1: Colour Light"));
        // Room ids are compared, not names, so the check ties the device to the room created
        // above.
        assertEquals(kitchen, TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light-wifi-1").getRoomId());
    }
}
