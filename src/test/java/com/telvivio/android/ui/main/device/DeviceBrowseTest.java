/*
 * Walks the device page through its views: category tiles with device counts, a category's own
 * list, the flat list chosen from the more menu, and a room page in the pager. A rename made
 * straight through the SDK is then brought onto the room page by firing its pull-to-refresh
 * listener.
 */
package com.telvivio.android.ui.main.device;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceBrowseTest {
    @Test
    public void devicesByCategoryThenByRoomWithPullToRefresh() {
        device("vd-light-wifi-1");
        device("vd-switch1-zb-1");
        grantLocation();
        AppDriver driver = new AppDriver();
        // The room is created after the driver exists but before main(), so the first screen can
        // already show 卧室.
        room("卧室", "vd-switch1-zb-1");
        driver.main();
        driver.current().findViewById(R.id.item_device).performClick();
        settle();
        View devices = driver.fragment(DeviceFragment.class).requireView();
        String screen = driver.screen();
        assertTrue(screen, screen.contains("卧室") && screen.matches(".*\\[照明] \\[2 个设备].*\\[开关] \\[1 个设备].*"));

        click(devices, "照明");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Colour Light") && !screen.contains("Switch 1 Gang"));
        driver.current().onBackPressed();
        settle();

        devices.findViewById(R.id.ivMore).performClick();
        // The first popup entry switches to the flat list, so tiles show device names and no 个设备
        // counts.
        popupItem(0);
        screen = driver.screen();
        assertTrue(screen, screen.contains("Colour Light") && screen.contains("Switch 1 Gang") && !screen.contains("个设备"));

        ((ViewPager) devices.findViewById(R.id.pager)).setCurrentItem(1);
        settle();
        // Picks the room page by its roomId argument; the page whose roomId is Long.MIN_VALUE is
        // the one not tied to a room.
        DeviceListFragment room = driver.fragment(DeviceFragment.class).getChildFragmentManager().getFragments().stream()
                .map(DeviceListFragment.class::cast).filter(f -> f.getArguments().getLong("roomId") != Long.MIN_VALUE).findFirst().get();
        TuyaHomeSdk.newDeviceInstance("vd-switch1-zb-1").renameDevice("Bedside", null);
        SwipeRefreshLayout srl = room.requireView().findViewById(R.id.srl);
        // The listener is read from the private mListener field and called directly, so no swipe
        // gesture is needed.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        settle();
        screen = driver.screen();
        assertTrue(screen, screen.contains("Bedside"));
        assertFalse(screen, find(room.requireView(), "Colour Light") != null);
    }
}
