/*
 * Pairs Wi-Fi devices by the EZ route three times from the home page's add button: the first finds
 * the IR hub, which is renamed from its result tile; the second finds a camera; the third finds
 * nothing, and after three minutes of looper time the failure text shows.
 */
package com.telvivio.android.ui.main.device.add;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.main.home.HomeFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddWifiDeviceTest {
    @Test
    public void aWifiDeviceIsPairedByEzAndNamedAndWithNoneLeftTheFailureShows() {
        device("vd-light-wifi-1");
        grantLocation();
        AppDriver driver = new AppDriver();
        driver.main();
        ConnectivityManager cm = (ConnectivityManager) driver.current().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        driver.fragment(HomeFragment.class).requireView().findViewById(R.id.ivAdd).performClick();
        settle();
        View types = driver.fragment(SelectAddTypeFragment.class).requireView();
        // No gateway exists yet, so ZigBee 设备 is refused and the type list stays open for Wi-Fi
        // 设备.
        click(types, "ZigBee 设备");
        assertEquals("没有已激活的网关", ShadowToast.getTextOfLatestToast());

        View add = ez(driver);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("IR Remote Hub") && screen.contains("已发现 1 个设备"));
        assertTrue(TuyaHomeSdk.getDataInstance().getDeviceBean("vd-ir-gw-1") != null);

        // Clicking the found device's tile opens a rename dialog; its name is then checked in the
        // SDK, not on screen.
        click(add, "IR Remote Hub");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Hall hub");
        rename.findViewById(R.id.tvRight).performClick();
        settle();
        assertEquals("Hall hub", TuyaHomeSdk.getDataInstance().getDeviceBean("vd-ir-gw-1").getName());

        click(add, "完成");
        ez(driver);
        assertTrue(TuyaHomeSdk.getDataInstance().getDeviceBean("vd-camera-1") != null);
        click(driver.fragment(AddDeviceFragment.class).requireView(), "完成");
        // With the hub and the camera already paired, a third search has nothing left to find.
        ez(driver);
        // Three minutes of looper time let the empty search run out before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        settle();
        screen = driver.screen();
        assertTrue(screen, screen.contains("未发现可连接的设备"));
    }

    /**
     * Fills the Wi-Fi form with a fixed SSID and password, passes the reset tip, and returns the
     * result page's view for the caller to click into.
     */
    private static View ez(AppDriver driver) {
        click(driver.fragment(SelectAddTypeFragment.class).requireView(), "Wi-Fi 设备");
        View wifi = driver.fragment(WiFiFragment.class).requireView();
        ((EditText) wifi.findViewById(R.id.etSsid)).setText("Home-AP");
        ((EditText) wifi.findViewById(R.id.etPwd)).setText("secret");
        wifi.findViewById(R.id.tvNext).performClick();
        settle();
        driver.fragment(ResetDeviceTipFragment.class).requireView().findViewById(R.id.tvNext).performClick();
        settle();
        settle();
        return driver.fragment(AddDeviceFragment.class).requireView();
    }
}
