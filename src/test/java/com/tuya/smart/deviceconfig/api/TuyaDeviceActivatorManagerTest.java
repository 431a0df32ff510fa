/*
 * Builds a signed-in account with one home through the SDK, then starts the add-device flow from a
 * plain activity. It fills the pairing form of the launched ConfigAllDMSActivity and lets ten
 * simulated seconds pass. It checks that the listener got exactly one new device id and that this
 * id is among the home's devices. It also checks that tearing the pairing screen down calls
 * onExitConfigBiz.
 */
package com.tuya.smart.deviceconfig.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's "add device" entry: the pairing flow binds a virtual Wi-Fi device to the home and tells the app's listener. */
@RunWith(RobolectricTestRunner.class)
public class TuyaDeviceActivatorManagerTest {

    /**
     * Advances the main looper's clock by the given seconds and runs every task due within that
     * span, so queued SDK callbacks have run when this returns.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Each SDK call is followed by a one-second idle, so its callback has run before the next call
     * needs its result; any error callback throws and fails the test.
     */
    private static long newHome() {
        String phone = "13900139000";
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle(1);
        // The verification code is taken as the last six characters of the first message logged
        // under the "TuyaCloud" tag.
        String log = ShadowLog.getLogsForTag("TuyaCloud").get(0).msg;
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", log.substring(log.length() - 6), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle(1);
        // Carries the home id out of the callback; it stays 0 if onSuccess has not run by the end
        // of the idle.
        long[] id = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", null, new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) {
                id[0] = bean.getHomeId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle(1);
        return id[0];
    }

    @Test
    public void pairingAVirtualDeviceReachesTheListener() {
        long homeId = newHome();
        // A bare hosting activity; Robolectric records the activities it starts instead of
        // launching them, so the intent can be inspected.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> added = new ArrayList<>();
        boolean[] exited = {false};
        TuyaDeviceActivatorManager.startDeviceActiveAction(host, homeId, new ITuyaDeviceActiveListener() {
            public void onDevicesAdd(List<String> devIds) {
                added.addAll(devIds);
            }

            public void onRoomDataUpdate() {
            }

            public void onOpenDevicePanel(String devId) {
            }

            public void onExitConfigBiz() {
                exited[0] = true;
            }
        });
        // Takes the intent the manager started, which must target the pairing activity.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfigAllDMSActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ConfigAllDMSActivity> pairing = Robolectric.buildActivity(ConfigAllDMSActivity.class, started).setup();
        // The form is read by position: child 0 takes the Wi-Fi name, child 1 the password, and
        // child 2 is clicked. Reordering the layout breaks these lines.
        ViewGroup form = (ViewGroup) shadowOf(pairing.get()).getContentView();
        ((EditText) form.getChildAt(0)).setText("HomeWifi");
        ((EditText) form.getChildAt(1)).setText("secret");
        form.getChildAt(2).performClick();
        // Ten simulated seconds give the pairing time to finish and call onDevicesAdd.
        idle(10);

        assertEquals(1, added.size());
        List<String> inHome = new ArrayList<>();
        for (DeviceBean d : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            inHome.add(d.getDevId());
        }
        assertTrue(inHome.contains(added.get(0)));
        // Destroying the pairing screen is what is expected to reach onExitConfigBiz.
        pairing.pause().stop().destroy();
        assertTrue(exited[0]);
    }
}
