/*
 * Drives a Bluetooth mesh light over its mesh. The test makes a mesh group through the SDK, adds
 * the light to it, opens Light2Control from the lighting tab, and checks each panel action through
 * the device's data points. A report published on the mesh must reach the screen. The static tap,
 * slide and dp helpers, shared with LightGroupTest, each end with Fixture.settle so the next
 * assertion sees the result.
 */
package com.telvivio.android.ui.main.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.widget.VerticalSeekBar;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeshLightTest {
    private static final String LIGHT = "vd-light-mesh-1";

    /** A mesh light's panel publishes through its mesh and hears its node's reports; a mesh group's tile multicasts to it. */
    @Test
    public void aMeshLightAndItsGroupTakeTheMeshPath() {
        DeviceBean light = Fixture.device(LIGHT);
        // A one-element array lets the anonymous callback hand the new group id out; it stays 0 if
        // onSuccess never runs.
        int[] groupId = new int[1];
        TuyaHomeSdk.newBlueMeshDeviceInstance(light.getMeshId()).addGroup("Mesh lamps", light.getCategory(), "8000", new IAddGroupCallback() {
            public void onSuccess(int id) {
                groupId[0] = id;
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // groupId is read only after idle, so the callback has had its chance to fill it.
        Fixture.idle();
        TuyaHomeSdk.newBlueMeshGroupInstance(groupId[0]).addDevice(LIGHT, null);
        AppDriver app = new AppDriver();
        app.main();
        app.click("照明");
        app.clickInTile("Mesh Light", R.id.ivSetting);
        assertTrue(app.page() instanceof Light2Control);

        tap(app, R.id.llOff);
        assertEquals(true, dp(LIGHT, "1"));
        // the light's own data (1..100, as the app's definition of the product takes it) shows as it is
        assertTrue(app.screen(), app.screen().contains("[亮度 50%]"));
        // Publishes dp "3" as 40 from the light's node as a mesh report, and the panel must then
        // show 40%.
        TuyaHomeSdk.newBlueMeshDeviceInstance(light.getMeshId()).publishDps(light.getNodeId(), light.getCategory(), "{\"3\":40}", null);
        Fixture.idle();
        assertTrue(app.screen(), app.screen().contains("[亮度 40%]"));
        slide(app, R.id.vsbBright, 0.75);
        assertEquals(75, dp(LIGHT, "3"));
        tap(app, R.id.llNightLight);
        // The night-light button sets the brightness dp to 3, replacing the 75 slid just before.
        assertEquals(3, dp(LIGHT, "3"));
        tap(app, R.id.ivPower);
        assertEquals(false, dp(LIGHT, "1"));

        app.current().onBackPressed();
        app.current().onBackPressed();
        Fixture.settle();
        app.tap(R.id.item_device);
        app.click("群组");
        app.clickInTile("Mesh lamps", R.id.ivSwitch);
        assertEquals(true, dp(LIGHT, "1"));
    }

    /**
     * Reads the dp from the SDK's cached device bean. The result is null when the dp is absent. An
     * int or boolean expected value passes assertEquals only when the stored object is an Integer
     * or a Boolean.
     */
    static Object dp(String devId, String dp) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps().get(dp);
    }

    static void tap(AppDriver app, int id) {
        Fragment page = app.page();
        page.requireView().findViewById(id).performClick();
        Fixture.settle();
    }

    /** Releases a finger on the bar at that progress (0 bottom, 1 top). */
    static void slide(AppDriver app, int id, double progress) {
        Fragment page = app.page();
        VerticalSeekBar bar = page.requireView().findViewById(id);
        // y counts down from the top of the bar, so progress 0.75 on a 400-pixel bar gives y = 400
        // × 0.25 = 100.
        float y = (float) (bar.getHeight() * (1 - progress));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
        Fixture.settle();
    }
}
