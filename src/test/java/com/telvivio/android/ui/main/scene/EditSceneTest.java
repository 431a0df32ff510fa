/*
 * Opens a seeded automation in the editor, renames it and assigns it a room. It replaces its door
 * condition with a timer, removes the curtain and light actions, adds a five-second delay and
 * saves; it then checks the cloud scene field by field. Next it pins a tap-to-run scene to the
 * home. A second test opens an automation whose only condition is a weather kind the editor does
 * not list. It checks that saving is refused and the cloud scene keeps its condition.
 */
package com.telvivio.android.ui.main.scene;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the editor is laid out
public class EditSceneTest {
    @Test
    public void anAutomationIsRenamedMovedAndItsConditionsAndActionsChangedThenATapToRunSceneIsPinned() {
        DeviceBean light = device("vd-light-zb-1");
        DeviceBean curtain = device("vd-curtain-zb-1");
        DeviceBean sw = device("vd-switch1-zb-1");
        DeviceBean door = device("vd-door-zb-1");
        long living = room("Living");
        ITuyaHomeSceneManager m = TuyaHomeSdk.getSceneManagerInstance();
        // The automation starts with one door condition and three actions (light, curtain,
        // switch), so after the edits only the switch action and the new delay should remain.
        SceneApp.scene("Door opens", 0, Collections.singletonList(SceneCondition.createDevCondition(door, "1", BoolRule.newInstance("dp1", true))),
                Arrays.asList(m.createDpTask(light.getDevId(), new HashMap<>(Collections.singletonMap("1", true))),
                        m.createDpTask(curtain.getDevId(), new HashMap<>(Collections.singletonMap("2", 40))),
                        m.createDpTask(sw.getDevId(), new HashMap<>(Collections.singletonMap("1", true)))));
        // "Evening" is the only tap-to-run scene, so the tap-to-run page's first ivEdit opens it
        // for pinning.
        SceneBean evening = SceneApp.scene("Evening", 0, null,
                Collections.singletonList(m.createDpTask(sw.getDevId(), new HashMap<>(Collections.singletonMap("1", true)))));

        SceneApp app = SceneApp.open();
        app.click(app.sceneTab().requireView().findViewById(R.id.tvAuto));
        app.click(app.scenePage(), "Door opens");
        assertTrue(app.page() instanceof EditScene);
        app.click(view(app, R.id.llName));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("Arrive home");
        app.tap(R.id.tvRight);
        // The room chosen under llLocate is saved in the cover icon, which must end with roomId=
        // and that room's id.
        app.click(view(app, R.id.llLocate));
        app.click(app.page().requireView(), "Living");
        app.click(view(app, R.id.tvOk));

        // A long press on the door condition with a confirmation removes it; a timer at 18 then
        // replaces it, so the automation still has a condition when saved.
        app.longClick(view(app, R.id.rv), "Door Sensor");
        app.tap(R.id.tvRight);
        app.click(view(app, R.id.rv).findViewById(R.id.ivAdd));
        app.click(view(app, R.id.llTimer));
        ((NumberPicker) view(app, R.id.npHour)).setValue(18);
        app.click(view(app, R.id.tvOk));

        // The same long press and confirmation remove the curtain action.
        app.longClick(view(app, R.id.rv), "Curtain");
        app.tap(R.id.tvRight);
        app.click(view(app, R.id.ivEdit));
        assertTrue(app.page() instanceof SortAction);
        // On SortAction the first ivSelected belongs to the light action, so ticking it and
        // confirming the delete leaves only the switch action.
        app.click(view(app, R.id.ivSelected));
        app.click(view(app, R.id.tvDelete));
        app.tap(R.id.tvRight);
        app.click(view(app, R.id.tvOk));
        View taskAdd = null;
        // The editor's list holds two ivAdd buttons, and findViewById would return the condition
        // list's; the last touchable with that id is taken as the action list's.
        for (View v : view(app, R.id.rv).getTouchables()) if (v.getId() == R.id.ivAdd) taskAdd = v;
        app.click(taskAdd);
        app.click(view(app, R.id.llDelay));
        ((NumberPicker) view(app, R.id.npSecond)).setValue(5);
        app.click(view(app, R.id.tvOk));
        app.click(view(app, R.id.tvSave));

        SceneBean saved = SceneApp.cloudScene("Arrive home");
        assertTrue(saved.getCoverIcon(), saved.getCoverIcon().endsWith("roomId=" + living));
        assertEquals(1, saved.getConditions().size());
        assertEquals(SceneCondition.ENTITY_TYPE_TIMER, saved.getConditions().get(0).getEntityType());
        StringBuilder actions = new StringBuilder();
        for (SceneTask t : saved.getActions()) actions.append(t.getActionExecutor()).append(t.getEntityId()).append(';');
        // The delay task has no entity, so it prints as "delaynull".
        assertEquals("dpIssue" + sw.getDevId() + ";delaynull;", actions.toString());
        // The delay's seconds are stored as the string "5", not a number.
        assertEquals("5", saved.getActions().get(1).getExecutorProperty().get("seconds"));

        app.click(app.sceneTab().requireView().findViewById(R.id.tvClick));
        app.click(app.scenePage().findViewById(R.id.ivEdit));
        // ivHome pins the scene, and the pin is shown to be saved by its id in
        // Globals.commonSceneIds.
        app.click(view(app, R.id.ivHome));
        app.click(view(app, R.id.tvSave));
        assertTrue(Globals.commonSceneIds.contains(evening.getId()));
    }

    @Test
    public void anAutomationOnAWeatherKindTheEditorDoesNotListIsNotSavedAsTapToRun() {
        DeviceBean sw = device("vd-switch1-zb-1");
        PlaceFacadeBean city = new PlaceFacadeBean();
        city.setCityId(1);
        city.setCity("上海市");
        SceneApp.scene("Sunrise", 0, Collections.singletonList(SceneCondition.createWeatherCondition(city, "sunsetrise", EnumRule.newInstance("sunsetrise", "sunrise"))),
                Collections.singletonList(TuyaHomeSdk.getSceneManagerInstance().createDpTask(sw.getDevId(), new HashMap<>(Collections.singletonMap("1", true)))));

        SceneApp app = SceneApp.open();
        app.click(app.sceneTab().requireView().findViewById(R.id.tvAuto));
        app.click(app.scenePage(), "Sunrise");
        app.click(view(app, R.id.tvSave));
        assertEquals("请添加至少一个条件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SceneApp.cloudScene("Sunrise").getConditions().size());
    }

    /**
     * Finds an id in the current page's view; when the id appears more than once, the first match
     * in the tree is returned.
     */
    private static View view(SceneApp app, int id) {
        return app.page().requireView().findViewById(id);
    }
}
