package com.telvivio.android.ui.main.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.restapi.GeocodeServer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.telvivio.android.ui.main.device.ipc.IpcEmbedFragment;
import com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity;
import com.telvivio.android.ui.MainActivity;
import com.telvivio.android.ui.main.Family;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCommonsTest {
    @Test
    public void pinnedDevicesAreKeptPerFamilyAndTheCameraStripOpensThePanelWithItsOverlay() {
        Family family = new Family("vd-light-wifi-1", "vd-camera-1");
        family.start();
        View root = family.fragment(HomeFragment.class).requireView();
        Family.click(root, "添加设备");
        View select = family.fragment(SelectCommonDevice.class).requireView();
        Family.click(select, "全选");
        Family.click(select, "保存");
        String screen = family.driver.screen();
        assertTrue(screen, screen.contains("Colour Light") && !screen.contains("常用设备"));
        assertTrue(Globals.commonDevIds.contains("vd-light-wifi-1"));

        RecyclerView cameras = family.fragment(HomeFragment.class).requireView().findViewById(R.id.rvCamera);
        cameras.getChildAt(0).performClick();
        Activity panel = family.driver.follow(3_000);
        assertTrue(panel instanceof TYRCTSmartCameraPanelActivity);
        Family.settle();
        ViewGroup content = panel.findViewById(android.R.id.content);
        View fab = content.getChildAt(content.getChildCount() - 1);
        assertTrue(fab instanceof FloatingActionButton);
        fab.performClick();
        Family.settle();
        assertTrue(panel.getFragmentManager().findFragmentByTag("embed") instanceof IpcEmbedFragment);
    }
}
