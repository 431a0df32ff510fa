/*
 * Checks how the scene tab lists scenes saved before the app opens. Two tap-to-run scenes, one in
 * the Living room and one in no room, sit beside one automation that has a device condition. The
 * test compares the page shown for all rooms, for Living alone, and for automations.
 */
package com.telvivio.android.ui.main.scene;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SceneListTest {
    @Test
    public void tapToRunScenesAndAutomationsAreListedByRoom() {
        DeviceBean light = device("vd-light-zb-1");
        DeviceBean door = device("vd-door-zb-1");
        long living = room("Living");
        // Setting dp "1" to true is the only action, and all three scenes share this task.
        Map<String, Object> on = new HashMap<>();
        on.put("1", true);
        List<com.tuya.smart.home.sdk.bean.scene.SceneTask> lightOn =
                Collections.singletonList(TuyaHomeSdk.getSceneManagerInstance().createDpTask(light.getDevId(), on));
        SceneApp.scene("Evening", living, null, lightOn);
        // Room id 0 puts this scene in no room, so it shows in the full list but not under Living.
        SceneApp.scene("Wake up", 0, null, lightOn);
        // The door condition makes this scene an automation, so the tap-to-run lists leave it out.
        SceneApp.scene("Door opens", living,
                Collections.singletonList(SceneCondition.createDevCondition(door, "1", BoolRule.newInstance("dp1", true))), lightOn);

        SceneApp app = SceneApp.open();
        String all = app.sceneList();
        assertTrue(all, all.contains("Evening") && all.contains("Wake up") && !all.contains("Door opens"));

        // Clicking the room's tab label filters the page to scenes carrying that room id.
        app.click(app.sceneTab().requireView().findViewById(R.id.tabLayout), "Living");
        String room = app.sceneList();
        assertTrue(room, room.contains("Evening") && !room.contains("Wake up"));

        // tvAuto switches to the automations list, where tap-to-run scenes do not appear.
        app.click(app.sceneTab().requireView().findViewById(R.id.tvAuto));
        String auto = app.sceneList();
        assertTrue(auto, auto.contains("Door opens"));
        assertFalse(auto, auto.contains("Evening"));
    }
}
