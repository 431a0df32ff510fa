package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceBrowseTest {
    @Test
    public void devicesByCategoryThenByRoomWithPullToRefresh() {
        Family family = new Family("vd-light-wifi-1", "vd-switch1-zb-1");
        family.room("卧室", "vd-switch1-zb-1");
        family.start();
        family.driver.current().findViewById(R.id.item_device).performClick();
        Family.settle();
        View devices = family.fragment(DeviceFragment.class).requireView();
        String screen = family.driver.screen();
        assertTrue(screen, screen.contains("卧室") && screen.matches(".*\\[照明] \\[2 个设备].*\\[开关] \\[1 个设备].*"));

        Family.click(devices, "照明");
        screen = family.driver.screen();
        assertTrue(screen, screen.contains("Colour Light") && !screen.contains("Switch 1 Gang"));
        family.driver.current().onBackPressed();
        Family.settle();

        devices.findViewById(R.id.ivMore).performClick();
        Family.popupItem(0);
        screen = family.driver.screen();
        assertTrue(screen, screen.contains("Colour Light") && screen.contains("Switch 1 Gang") && !screen.contains("个设备"));

        ((ViewPager) devices.findViewById(R.id.pager)).setCurrentItem(1);
        Family.settle();
        DeviceListFragment room = family.fragment(DeviceFragment.class).getChildFragmentManager().getFragments().stream()
                .map(DeviceListFragment.class::cast).filter(f -> f.getArguments().getLong("roomId") != Long.MIN_VALUE).findFirst().get();
        TuyaHomeSdk.newDeviceInstance("vd-switch1-zb-1").renameDevice("Bedside", null);
        SwipeRefreshLayout srl = room.requireView().findViewById(R.id.srl);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        Family.settle();
        screen = family.driver.screen();
        assertTrue(screen, screen.contains("Bedside"));
        assertFalse(screen, Family.withText(room.requireView(), "Colour Light") != null);
    }
}
