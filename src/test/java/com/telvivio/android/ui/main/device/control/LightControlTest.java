/*
 * Drives the colour light through Light2Control and Light3Control, asserting the dps the app
 * writes to the SDK's cached map after each tap, slide or typed value. Power, brightness and
 * temperature are set in white mode; llChange switches to colour mode, where hue and presets write
 * dp 24 as a hex string, and then back.
 */
package com.telvivio.android.ui.main.device.control;

import static com.telvivio.android.AppDriver.find;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.widget.VerticalSeekBar;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LightControlTest {
    private static final String LIGHT = "vd-light-wifi-1";

    /** The colour light's tile opens Light2Control: power, brightness, temperature, then colour on Light3Control. */
    @Test
    public void theColourLightIsControlledFromItsTile() {
        device(LIGHT);
        AppDriver s = new AppDriver();
        s.main();
        // The cached dps map is read once and checked after each step, so it has to be the same
        // map the app updates.
        Map<String, Object> dps = TuyaHomeSdk.getDataInstance().getDeviceBean(LIGHT).getDps();
        s.click("照明");
        s.clickInTile("Colour Light", R.id.ivSetting);
        assertTrue(s.page() instanceof Light2Control);

        click(s, R.id.llOff);
        assertEquals(true, dps.get("20"));
        // the light's own data (1..100, as the app's definition of the product takes it) shows as it is
        assertTrue(s.screen(), s.screen().contains("[亮度 50%]"));
        // the device's own report comes back to the screen
        TuyaHomeSdk.newDeviceInstance(LIGHT).publishDps("{\"22\":70,\"23\":100}", null);
        idle();
        assertTrue(s.screen(), s.screen().contains("[亮度 70%]") && s.screen().contains("[色温 6500K]"));
        slide(s, R.id.vsbBright, 0.75);
        slide(s, R.id.vsbTemp, 0.25);
        // Bars released at 0.75 and 0.25 of their height send 75 and 25.
        assertEquals(75, dps.get("22"));
        assertEquals(25, dps.get("23"));

        // typed brightness: out of 1..100 is refused with the hint, in range is sent
        click(s, R.id.llBright);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etBright)).setText("150");
        dialog.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入亮度（1-100）", ShadowToast.getTextOfLatestToast());
        // The refused value changes nothing: dp 22 keeps the slider's 75.
        assertEquals(75, dps.get("22"));
        ((EditText) dialog.findViewById(R.id.etBright)).setText("40");
        dialog.findViewById(R.id.tvRight).performClick();
        idle();
        assertEquals(40, dps.get("22"));
        assertTrue(s.screen(), s.screen().contains("[亮度 40%]"));

        click(s, R.id.llNightLight);
        click(s, R.id.llWarm);
        // The night preset sets brightness 3, and the warm preset sets temperature 0.
        assertEquals(3, dps.get("22"));
        assertEquals(0, dps.get("23"));


        // white -> colour mode, then hue by slider and the red preset
        click(s, R.id.llChange);
        assertTrue(s.page() instanceof Light3Control);
        // Entering Light3Control also writes colour mode to dp 21.
        assertEquals("colour", dps.get("21"));
        slide(s, R.id.vsbColor, 0.75);
        assertEquals("005a03e803e8", dps.get("24"));
        click(s, R.id.llRed);
        assertEquals("000003e803e8", dps.get("24"));
        // a typed brightness shows, and the next preset keeps it
        click(s, R.id.llBright);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etBright)).setText("40");
        dialog.findViewById(R.id.tvRight).performClick();
        idle();
        assertTrue(s.screen(), s.screen().contains("[亮度 40%]"));
        click(s, R.id.llBlue);
        // The blue preset's value is checked whole, so it has to include the brightness typed just
        // before.
        assertEquals("00f003e80190", dps.get("24"));
        click(s, R.id.llChange);
        assertTrue(s.page() instanceof Light2Control);
        assertEquals("white", dps.get("21"));
    }

    /**
     * Clicks a view on the current page and idles so the write reaches the dps map before the next
     * assertion.
     */
    private static void click(AppDriver s, int id) {
        s.page().getView().findViewById(id).performClick();
        idle();
    }

    /** Releases a finger on the bar at that progress (0 bottom, 1 top). */
    private static void slide(AppDriver s, int id, double progress) {
        VerticalSeekBar bar = s.page().getView().findViewById(id);
        // y is measured from the top, so progress is inverted: on a 200 px bar, 0.75 gives y = 50.
        float y = (float) (bar.getHeight() * (1 - progress));
        // Only an ACTION_UP is sent at that point, so the bar has to commit its value on release
        // for the write to happen.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
        idle();
    }
}
