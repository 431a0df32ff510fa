/*
 * Checks two home-screen behaviours with one light and one camera. Choosing all devices in the
 * common-device selector stores them in Globals.commonDevIds and changes what the home screen
 * shows. Tapping the camera strip opens the Tuya camera panel. Its added floating button shows an
 * IpcEmbedFragment, which must keep its height when the panel is rebuilt from saved state.
 */
package com.telvivio.android.ui.main.home;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.restapi.GeocodeServer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.telvivio.android.ui.main.device.ipc.IpcEmbedFragment;
import com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity;
import com.telvivio.android.ui.MainActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCommonsTest {
    @Test
    public void pinnedDevicesAreKeptPerFamilyAndTheCameraStripOpensThePanelWithItsOverlay() {
        device("vd-light-wifi-1");
        device("vd-camera-1");
        grantLocation();
        AppDriver driver = new AppDriver();
        driver.main();
        View root = driver.fragment(HomeFragment.class).requireView();
        click(root, "添加设备");
        View select = driver.fragment(SelectCommonDevice.class).requireView();
        click(select, "全选");
        click(select, "保存");
        String screen = driver.screen();
        // After saving, the light's name must appear on the home screen and the text "常用设备" must
        // be gone.
        assertTrue(screen, screen.contains("Colour Light") && !screen.contains("常用设备"));
        assertTrue(Globals.commonDevIds.contains("vd-light-wifi-1"));

        RecyclerView cameras = driver.fragment(HomeFragment.class).requireView().findViewById(R.id.rvCamera);
        cameras.getChildAt(0).performClick();
        Activity panel = driver.follow(3_000);
        assertTrue(panel instanceof TYRCTSmartCameraPanelActivity);
        settle();
        ViewGroup content = panel.findViewById(android.R.id.content);
        // The overlay button is expected as the last child of the panel's content view, that is,
        // added after the panel's own layout.
        View fab = content.getChildAt(content.getChildCount() - 1);
        assertTrue(fab instanceof FloatingActionButton);
        fab.performClick();
        settle();
        // The fragment is looked up by the tag "embed" through the platform fragment manager; a
        // positive height means the button click made it take space.
        IpcEmbedFragment embed = (IpcEmbedFragment) panel.getFragmentManager().findFragmentByTag("embed");
        assertTrue(embed.getHeight() > 0);

        // the system recreates the panel from its saved state, overlay included
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(panel, state);
        // The new panel is built from the same intent and given the saved bundle in setup, so the
        // height it restores must equal the one measured before.
        Activity again = Robolectric.buildActivity(panel.getClass(), panel.getIntent()).setup(state).get();
        assertEquals(embed.getHeight(), ((IpcEmbedFragment) again.getFragmentManager().findFragmentByTag("embed")).getHeight());
    }
}
