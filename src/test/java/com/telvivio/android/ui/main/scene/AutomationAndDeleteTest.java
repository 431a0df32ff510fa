/*
 * Walks the scene tab through enabling, disabling and deleting scenes, checking both the list on
 * screen and the scene stored through the Tuya SDK after each step. Two scenes without conditions
 * and one with a door condition are created first, all sharing one task. The test toggles the
 * automation, deletes one scene from its long-press menu and one from the editor. It then checks
 * the switch when the scene was deleted outside the app.
 */
package com.telvivio.android.ui.main.scene;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutomationAndDeleteTest {
    @Test
    public void anAutomationIsSwitchedOffAndOnAndScenesAreDeletedFromTheMenuAndTheEditor() {
        DeviceBean light = device("vd-light-zb-1");
        DeviceBean door = device("vd-door-zb-1");
        // One data-point task, setting dp "1" of the light to true, is shared by all three scenes.
        List<SceneTask> lightOn = Collections.singletonList(
                TuyaHomeSdk.getSceneManagerInstance().createDpTask(light.getDevId(), new HashMap<>(Collections.singletonMap("1", true))));
        SceneApp.scene("Evening", 0, null, lightOn);
        SceneApp.scene("Morning", 0, null, lightOn);
        // Only this scene gets a condition, and it is the one the automation tab's switch acts on
        // below.
        SceneApp.scene("Door opens", 0,
                Collections.singletonList(SceneCondition.createDevCondition(door, "1", BoolRule.newInstance("dp1", true))), lightOn);

        SceneApp app = SceneApp.open();
        app.click(app.sceneTab().requireView().findViewById(R.id.tvAuto));
        // The ivSwitch found on the automation page belongs to "Door opens", and each click flips
        // its enabled flag in the cloud copy.
        app.click(app.scenePage().findViewById(R.id.ivSwitch));
        assertFalse(SceneApp.cloudScene("Door opens").isEnabled());
        assertEquals("已停用", ShadowToast.getTextOfLatestToast());
        app.click(app.scenePage().findViewById(R.id.ivSwitch));
        assertTrue(SceneApp.cloudScene("Door opens").isEnabled());

        app.click(app.sceneTab().requireView().findViewById(R.id.tvClick));
        app.longClick(app.scenePage(), "Evening");
        app.tap(R.id.tvDelete);
        app.tap(R.id.tvRight);
        assertNull(SceneApp.cloudScene("Evening"));
        assertFalse(app.sceneList(), app.sceneList().contains("Evening"));

        app.longClick(app.scenePage(), "Morning");
        app.tap(R.id.tvEdit);
        assertTrue(app.page() instanceof EditScene);
        app.click(app.page().requireView().findViewById(R.id.tvDelete));
        app.tap(android.R.id.button1);
        assertNull(SceneApp.cloudScene("Morning"));
        assertTrue(app.page().getClass().getName(), app.page() instanceof com.telvivio.android.ui.main.MainFragment);
        assertFalse(app.sceneList(), app.sceneList().contains("Morning"));

        // deleted from another phone meanwhile: switching it off fails, and the switch stays on
        app.click(app.sceneTab().requireView().findViewById(R.id.tvAuto));
        // Deleting through the SDK leaves the page still showing the scene, so the next click acts
        // on a scene that no longer exists, and the error text reaches the toast.
        TuyaHomeSdk.newSceneInstance(SceneApp.cloudScene("Door opens").getId()).deleteScene(null);
        View ivSwitch = app.scenePage().findViewById(R.id.ivSwitch);
        app.click(ivSwitch);
        assertTrue(ivSwitch.isSelected());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("SCENE_NOT_EXIST"));
        // with no automation left, adding one starts on the automation tab
        Globals.loadScenes(false);
        settle();
        app.click(app.scenePage().findViewById(R.id.tvAdd));
        assertEquals(1, ((TabLayout) app.page().requireView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }
}
