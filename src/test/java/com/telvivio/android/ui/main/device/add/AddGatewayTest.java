/*
 * Covers gateway pairing from two entry points. The first test pairs an IR hub over Wi-Fi, where
 * an empty password has to be confirmed in a dialog, then a wired Zigbee gateway; the second adds
 * a Zigbee device through a chosen gateway from a room page, checking the refusals for no usable
 * gateway and for an offline one, then moves the new device to another room. Each pairing passes
 * the reset tip's tvNext and a settle before the found device is listed.
 */
package com.telvivio.android.ui.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.ui.main.device.DeviceFragment;
import com.telvivio.android.ui.main.home.HomeFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddGatewayTest {
    /**
     * Grants location and makes ConnectivityManager report a connected Wi-Fi network for the add
     * flows.
     */
    private static AppDriver start() {
        Fixture.grantLocation();
        AppDriver app = new AppDriver();
        app.main();
        ConnectivityManager cm = (ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return app;
    }

    @Test
    public void anIrHubByEzWithAnEmptyPasswordThenAWiredZigbeeGateway() {
        Fixture.device("vd-light-wifi-1");
        AppDriver app = start();
        AppDriver.click(app.fragment(HomeFragment.class).requireView().findViewById(R.id.ivAdd));
        app.click("红外中控");
        View wifi = app.fragment(WiFiFragment.class).requireView();
        ((EditText) wifi.findViewById(R.id.etSsid)).setText("Home-AP");
        ((EditText) wifi.findViewById(R.id.etPwd)).setText("");
        AppDriver.click(wifi.findViewById(R.id.tvNext));
        // An empty password is not refused outright but asks for confirmation first.
        assertTrue(app.screen(), app.screen().contains("Wi-Fi 密码为空，确定继续吗？"));
        AppDriver.click(AppDriver.dialog().findViewById(R.id.ivClose));
        // The Wi-Fi form is looked up again after closing, so ivClose has to leave it showing.
        app.fragment(WiFiFragment.class);
        AppDriver.click(wifi.findViewById(R.id.tvNext));
        // tvRight accepts the empty password and moves on to the reset tip.
        AppDriver.click(AppDriver.dialog().findViewById(R.id.tvRight));
        AppDriver.click(app.fragment(ResetDeviceTipFragment.class).requireView().findViewById(R.id.tvNext));
        Fixture.settle();
        String screen = app.screen();
        assertTrue(screen, screen.contains("IR Remote Hub") && screen.contains("已发现 1 个设备"));
        // The paired hub is flagged as an infrared Wi-Fi device in the SDK's data.
        assertTrue(TuyaHomeSdk.getDataInstance().getDeviceBean("vd-ir-gw-1").isInfraredWifi());

        // 完成 leaves the result page for the type list, where the wired gateway goes straight to
        // the reset tip without a Wi-Fi form.
        app.click("完成");
        app.click("有线 ZigBee 网关");
        AppDriver.click(app.fragment(ResetDeviceTipFragment.class).requireView().findViewById(R.id.tvNext));
        Fixture.settle();
        screen = app.screen();
        assertTrue(screen, screen.contains("Zigbee Gateway") && screen.contains("已发现 1 个设备"));
        assertTrue(TuyaHomeSdk.getDataInstance().getDeviceBean("vd-zigbee-gw-1").isZigBeeWifi());
    }

    @Test
    public void aZigbeeDeviceThroughTheChosenGatewayGoesIntoThePreselectedRoomAndIsMovedAfter() {
        Fixture.device("vd-zigbee-gw-1");
        long homeId = Fixture.homes().get(0).getHomeId();
        long bedroom = Fixture.room(homeId, "卧室");
        long study = Fixture.room(homeId, "书房");
        AppDriver app = start();
        AppDriver.click(app.current().findViewById(R.id.item_device));
        DeviceFragment devices = app.fragment(DeviceFragment.class);
        ((ViewPager) devices.requireView().findViewById(R.id.pager)).setCurrentItem(1);
        Fixture.settle();
        AppDriver.click(devices.requireView().findViewById(R.id.ivAdd));
        app.click("2.4G 设备");
        // The Zigbee gateway alone does not count for 2.4G 设备, which is refused with a toast.
        assertEquals("没有已激活的网关", ShadowToast.getTextOfLatestToast());

        DeviceBean gateway = TuyaHomeSdk.getDataInstance().getDeviceBean("vd-zigbee-gw-1");
        // Marking the gateway offline in the cached bean is enough for the picker to label it 离线
        // and refuse it.
        gateway.setIsOnline(false);
        app.click("ZigBee 设备");
        assertTrue(app.screen(), app.screen().contains("[Zigbee Gateway] [离线]"));
        app.click("Zigbee Gateway");
        assertEquals("设备离线，无法操作", ShadowToast.getTextOfLatestToast());
        // Cancelling the refused picker returns to the type list, where ZigBee 设备 is chosen again.
        AppDriver.dialog().cancel();
        gateway.setIsOnline(true);
        app.click("ZigBee 设备");
        app.click("Zigbee Gateway");
        AppDriver.click(app.fragment(ResetDeviceTipFragment.class).requireView().findViewById(R.id.tvNext));
        Fixture.settle();
        String screen = app.screen();
        assertTrue(screen, screen.contains("Dimmable Light") && screen.contains("卧室"));
        DeviceBean light = TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-zb-1");
        assertEquals("vd-zigbee-gw-1", light.getParentId());
        // The room page open when adding was 卧室, and the new light lands there with the gateway as
        // its parent.
        assertEquals(bedroom, TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light-zb-1").getRoomId());

        // Tapping the room name on the result opens the room picker, and tvOk applies 书房.
        app.click("卧室");
        app.click("书房");
        app.tap(R.id.tvOk);
        Fixture.settle();
        screen = app.screen();
        assertTrue(screen, screen.contains("Dimmable Light") && screen.contains("书房"));
        assertEquals(study, TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light-zb-1").getRoomId());
    }
}
