/*
 * Pairs a Bluetooth mesh gateway over Wi-Fi into a fresh home, checks that it joins the home's
 * mesh, then shows that a second gateway search finds nothing. A mesh light is then added through
 * the Bluetooth scanner activity, which has to start after the reset tip and place the light in
 * the same mesh.
 */
package com.telvivio.android.ui.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.ui.main.home.HomeFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddMeshDeviceTest {
    @Test
    public void aBleGatewayIsSearchedThenActivatedOnlyOnceAndMeshDevicesJoinThroughTheBleScanner() {
        Fixture.signUp("13800000072");
        // A new account and home keep the test off any seeded devices; the home's id is needed to
        // read its mesh list.
        long homeId = Fixture.home("我的家", "客厅");
        Fixture.grantLocation();
        AppDriver app = new AppDriver();
        app.main();
        ConnectivityManager cm = (ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver.click(app.fragment(HomeFragment.class).requireView().findViewById(R.id.ivAdd));
        bleGateway(app);
        String screen = app.screen();
        assertTrue(screen, screen.contains("Bluetooth Mesh Gateway") && screen.contains("已发现 1 个设备"));
        DeviceBean gateway = TuyaHomeSdk.getDataInstance().getDeviceBean("vd-mesh-gw-1");
        assertTrue(gateway.isBlueMeshWifi());
        // The home's first mesh is the one the gateway has to join.
        String meshId = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getMeshList().get(0).getMeshId();
        assertEquals(meshId, gateway.getMeshId());

        app.click("完成");
        bleGateway(app);
        screen = app.screen();
        // Searching again with the gateway already paired finds nothing and offers 重新添加.
        assertTrue(screen, screen.contains("未发现可连接的设备") && screen.contains("重新添加"));
        app.click("取消");
        app.click("蓝牙设备");
        AppDriver.click(app.fragment(ResetDeviceTipFragment.class).requireView().findViewById(R.id.tvNext));
        app.fragment(SelectAddTypeFragment.class);
        // The scan runs in its own activity, taken up here once it has started.
        Activity scanner = app.follow(5_000);
        assertTrue(app.screen(), scanner instanceof MyBlueScanDeviceActivity);
        // Fifteen seconds of main-looper time let the scan find and activate the mesh light.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(app.screen(), app.screen().contains("1: Mesh Light"));
        DeviceBean light = TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-mesh-1");
        assertNotNull(light);
        assertEquals(meshId, light.getMeshId());
        // Back from the scanner finishes that activity.
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
    }

    /**
     * Runs the 蓝牙网关 entry through the Wi-Fi form and reset tip and settles, leaving the result
     * page on screen for the caller to check.
     */
    private static void bleGateway(AppDriver app) {
        app.click("蓝牙网关");
        View wifi = app.fragment(WiFiFragment.class).requireView();
        ((EditText) wifi.findViewById(R.id.etSsid)).setText("Home-AP");
        ((EditText) wifi.findViewById(R.id.etPwd)).setText("secret");
        AppDriver.click(wifi.findViewById(R.id.tvNext));
        AppDriver.click(app.fragment(ResetDeviceTipFragment.class).requireView().findViewById(R.id.tvNext));
        Fixture.settle();
    }
}
