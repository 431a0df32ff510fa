/*
 * Signs up, creates a home and pairs the virtual camera through the SDK. It then asks the panel
 * caller service, found by interface name, to open that camera's panel from a plain activity. The
 * test checks that the recorded intent targets the camera panel activity and carries the device id
 * as an extra. It also checks that the panel activity can be built and set up from that intent.
 */
package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The app's way to a camera's panel (KtUtils.toControl): the panel caller service opens the camera panel activity. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelCallerTest {
    /**
     * Device id of the virtual camera; the pairing loop waits for it and the panel is opened for
     * it.
     */
    private static final String CAMERA = "vd-camera-1";

    @Test
    public void panelCallerOpensTheCameraPanel() {
        // Pairing comes first, so a device bean for CAMERA exists before the panel is asked for.
        pairCamera();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AbsPanelCallerService service = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        service.goPanelWithCheckAndTip(from, CAMERA);
        idle();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TYRCTSmartCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        // The panel receives the device id under "extra_panel_dev_id".
        assertEquals(CAMERA, started.getStringExtra("extra_panel_dev_id"));
        // Building and setting up the panel from that intent shows it can start with those extras.
        TYRCTSmartCameraPanelActivity panel = Robolectric.buildActivity(TYRCTSmartCameraPanelActivity.class, started).setup().get();
        assertNotNull(panel.getWindow().getDecorView());
    }

    /**
     * Two simulated seconds on the main looper let the queued SDK callbacks run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** An account, a home, and the stand-in's virtual camera paired into it. */
    private static void pairCamera() {
        String phone = "13800138001";
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        // The verification code is the last six characters of the first "TuyaCloud" log message.
        String log = ShadowLog.getLogsForTag("TuyaCloud").get(0).msg;
        // No idle follows registration on its own; the idle after createHome lets both calls'
        // callbacks run.
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", log.substring(log.length() - 6), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // One-element array, so the callback can hand the home id out.
        long[] home = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", null, new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) {
                home[0] = bean.getHomeId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        // The loop has no bound: it repeats token fetch and activation and ends only when a bean
        // with id CAMERA exists.
        while (TuyaHomeSdk.getDataInstance().getDeviceBean(CAMERA) == null) {
            String[] token = new String[1];
            TuyaHomeSdk.getActivatorInstance().getActivatorToken(home[0], new ITuyaActivatorGetToken() {
                public void onSuccess(String t) {
                    token[0] = t;
                }

                public void onFailure(String code, String error) {
                    throw new AssertionError(error);
                }
            });
            idle();
            // Uses the token that the previous idle delivered; if the token callback had not run,
            // token[0] is still null here.
            TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setToken(token[0]).setListener(new ITuyaSmartActivatorListener() {
                public void onError(String code, String error) {
                    throw new AssertionError(error);
                }

                public void onActiveSuccess(DeviceBean d) {
                }

                public void onStep(String step, Object data) {
                }
            })).start();
            // Lets activation finish before the loop checks for the camera again.
            idle();
        }
    }
}
