/*
 * Builds an automation from scratch with a Monday 07 timer condition, a weather condition on
 * temperature, a switch action and a daytime effective period, then saves it. Along the way it
 * checks that a weather condition without a city is refused. The saved bean is read from the cloud
 * scenes, and the test checks its match type, the order of its conditions, its precondition and
 * its action.
 */
package com.telvivio.android.ui.main.scene;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateAutomationTest {
    @Test
    public void anAutomationOnATimerAndTheWeatherMatchingAllInTheDaytime() {
        String sw = device("vd-switch1-zb-1").getDevId();
        SceneApp app = SceneApp.open();

        app.click(app.sceneTab().requireView().findViewById(R.id.tvAuto));
        // The add button is pressed only after the automation tab is selected, so the editor
        // starts on condition types and not on action types.
        app.click(app.sceneTab().requireView().findViewById(R.id.ivAdd));
        app.click(app.page().requireView().findViewById(R.id.llTimer));
        app.click(app.page().requireView().findViewById(R.id.tvMonday));
        ((NumberPicker) app.page().requireView().findViewById(R.id.npHour)).setValue(7);
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        app.click(app.page().requireView().findViewById(R.id.llDevice));
        app.click(app.page().requireView(), "Switch 1 Gang");
        app.click(app.page().requireView().findViewById(R.id.tvSetStatus));
        // A second tap on the name, now on the status page, opens the switch dialog; child 0 of
        // its list is the first gang.
        app.click(app.page().requireView(), "Switch 1 Gang");
        RecyclerView switches = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        app.click(switches.getChildAt(0).findViewById(R.id.ivSwitch));
        app.tap(R.id.tvRight);
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        assertTrue(app.page() instanceof EditScene);

        app.click(app.page().requireView().findViewById(R.id.rv).findViewById(R.id.ivAdd));
        app.click(app.page().requireView().findViewById(R.id.llWeather));
        app.click(app.page().requireView().findViewById(R.id.llTemp));
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        // Confirming a weather condition with no city is refused with a toast and the page stays
        // open, so the city is chosen next.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        app.click(app.page().requireView().findViewById(R.id.llCity));
        app.chooseCity(0);
        app.click(app.page().requireView().findViewById(R.id.tvLarger));
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        assertTrue(app.page() instanceof EditScene);

        app.click(app.page().requireView().findViewById(R.id.llMatchType));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        // tvTime opens the effective-period page, where daytime is chosen and a city is needed
        // again.
        app.click(app.page().requireView().findViewById(R.id.tvTime));
        app.click(app.page().requireView().findViewById(R.id.llDaytime));
        app.click(app.page().requireView().findViewById(R.id.llCity));
        app.chooseCity(0);
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        app.click(app.page().requireView().findViewById(R.id.tvSave));

        SceneBean scene = SceneApp.cloudScenes().get(0);
        assertEquals(2, scene.getMatchType());
        StringBuilder conditions = new StringBuilder();
        for (SceneCondition c : scene.getConditions()) conditions.append(c.getEntityType()).append(';');
        // Entity types follow the order the conditions were added, timer then weather; the daytime
        // choice is not a condition, so it is checked among the preconditions.
        assertEquals("6;3;", conditions.toString());
        assertEquals("daytime", scene.getPreConditions().get(0).getExpr().getTimeInterval());
        assertEquals(sw, scene.getActions().get(0).getEntityId());
        // No name was typed, so the check uses whatever name the saved scene carries.
        assertTrue(app.sceneList(), app.sceneList().contains(scene.getName()));
    }
}
