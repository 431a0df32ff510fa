/*
 * Seeds a tap-to-run scene of a light task, a delay task and a curtain task, taps it on the scene
 * tab and checks that both devices' dps take the task values.
 */
package com.telvivio.android.ui.main.scene;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RunSceneTest {
    @Test
    public void aTappedSceneSetsItsActionsOnTheDevices() {
        DeviceBean light = device("vd-light-zb-1");
        DeviceBean curtain = device("vd-curtain-zb-1");
        ITuyaHomeSceneManager manager = TuyaHomeSdk.getSceneManagerInstance();
        Map<String, Object> on = new HashMap<>(Collections.singletonMap("1", true));
        Map<String, Object> open = new HashMap<>(Collections.singletonMap("2", 60));
        // The delay sits between the two dp tasks, yet both dps are read straight after the click,
        // so the curtain's value must already be set by then.
        SceneApp.scene("Evening", 0, null, Arrays.asList(manager.createDpTask(light.getDevId(), on),
                manager.createDelayTask(0, 1), manager.createDpTask(curtain.getDevId(), open)));

        SceneApp app = SceneApp.open();
        app.click(app.sceneTab().requireView(), "Evening");

        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getDps().get("1"));
        // The curtain's dp 2 must hold exactly the 60 put in its task map.
        assertEquals(60, TuyaHomeSdk.getDataInstance().getDeviceBean(curtain.getDevId()).getDps().get("2"));
    }
}
