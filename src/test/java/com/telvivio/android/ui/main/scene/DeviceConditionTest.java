/*
 * Creates an automation from device conditions of each rule kind: a bool rule on a door sensor,
 * value rules on humidity, temperature and a curtain, and an enum rule on a thermostat. It then
 * saves the automation and compares every saved condition's expression. The first condition sends
 * the app through action selection before the editor opens. After that, addDeviceCondition adds
 * each further condition from the editor's list, and each value or enum dialog is filled in before
 * it is confirmed.
 */
package com.telvivio.android.ui.main.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every device of the lists is laid out
public class DeviceConditionTest {
    @Test
    public void anAutomationOnBoolValueAndEnumRulesOfDevices() {
        Fixture.agreed();
        DeviceBean door = Fixture.device("vd-door-zb-1");
        DeviceBean sensor = Fixture.device("vd-temphum-zb-1");
        DeviceBean curtain = Fixture.device("vd-curtain-zb-1");
        DeviceBean thermostat = Fixture.device("vd-thermostat-zb-1");
        DeviceBean sw = Fixture.device("vd-switch1-zb-1");
        SceneApp app = SceneApp.open();
        // The tab's view is held once because both the automation tab and its add button are on
        // it.
        View tab = app.fragment(SceneFragment.class).requireView();
        AppDriver.click(tab.findViewById(R.id.tvAuto));
        AppDriver.click(tab.findViewById(R.id.ivAdd));

        // bool: the door opens (the switch dialog)
        AppDriver.click(app.page().requireView().findViewById(R.id.llDevChange));
        app.click("Door Sensor");
        // The dp is picked by the name the dialog lists.
        app.click("门磁");
        // Switching the bool dialog on is what makes the rule "== true" in the expected
        // expression.
        app.tap(R.id.ivSwitch);
        app.tap(R.id.tvRight);
        // After the first condition the app asks for an action before the editor opens, so the
        // switch action is set here.
        assertTrue(app.page() instanceof SelectActionType);
        AppDriver.click(app.page().requireView().findViewById(R.id.llDevice));
        app.click("Switch 1 Gang");
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSetStatus));
        app.click("Switch 1 Gang");
        AppDriver.click(((RecyclerView) AppDriver.dialog().findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ivSwitch));
        app.tap(R.id.tvRight);
        AppDriver.click(app.page().requireView().findViewById(R.id.tvOk));
        assertTrue(app.page() instanceof EditScene);

        // value: humidity above 60.00 % (the sensor's hundredths), and a curtain with no comparison chosen ("<")
        addDeviceCondition(app, "Temperature Humidity Sensor", "湿度");
        ((SeekBar) AppDriver.dialog().findViewById(R.id.skb)).setProgress(6000);
        // tvLarger picks the ">" comparison; the humidity rule is the only one where a comparison
        // is tapped.
        app.tap(R.id.tvLarger);
        app.tap(R.id.tvRight);
        // the temperature as the dialog shows it (less its 20.00 ℃ offset): 18.50 ℃ is the dp's 1850
        addDeviceCondition(app, "Temperature Humidity Sensor", "温度");
        ((SeekBar) AppDriver.dialog().findViewById(R.id.skb)).setProgress(3850);
        // The dialog subtracts the offset before it shows the temperature, so a progress of 3850
        // is shown as 18.50 and saved as 1850; with no comparison tapped, the rule is saved with
        // "<".
        assertEquals("18.50℃", ((TextView) AppDriver.dialog().findViewById(R.id.tvProgress)).getText().toString());
        // the rule is listed in a locale that writes a decimal comma
        Locale.setDefault(Locale.GERMANY);
        app.tap(R.id.tvRight);
        addDeviceCondition(app, "Curtain", "开合百分比");
        ((SeekBar) AppDriver.dialog().findViewById(R.id.skb)).setProgress(40);
        app.tap(R.id.tvRight);
        // enum: the thermostat heats
        addDeviceCondition(app, "Thermostat", "温控状态");
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 1, 1);
        Fixture.settle();
        assertTrue(app.page() instanceof EditScene);
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSave));

        SceneBean scene = SceneApp.cloudScenes().get(0);
        StringBuilder conditions = new StringBuilder();
        for (SceneCondition c : scene.getConditions()) {
            conditions.append(c.getEntityType()).append(c.getEntityId()).append(c.getExpr()).append(';');
        }
        // Each condition prints its entity type, device id and expression, in the order added; a
        // different order or a scaled value breaks the whole comparison.
        assertEquals("1" + door.getDevId() + "[[$dp1, ==, true]];"
                + "1" + sensor.getDevId() + "[[$dp101, >, 6000]];"
                + "1" + sensor.getDevId() + "[[$dp103, <, 1850]];"
                + "1" + curtain.getDevId() + "[[$dp2, <, 40]];"
                + "1" + thermostat.getDevId() + "[[$dp3, ==, hot]];", conditions.toString());
        assertEquals(sw.getDevId(), scene.getActions().get(0).getEntityId());
        // No name is typed, so the test only requires that the saved name contains the door
        // sensor's name.
        assertTrue(scene.getName(), scene.getName().contains("Door Sensor"));
    }

    /**
     * Starts a new device condition from the editor: the ivAdd inside the condition list, then
     * llDevChange, the device and its dp by their listed names; the dp's dialog is left open for
     * the caller to fill and confirm.
     */
    private static void addDeviceCondition(AppDriver app, String device, String dp) {
        AppDriver.click(app.page().requireView().findViewById(R.id.rv).findViewById(R.id.ivAdd));
        AppDriver.click(app.page().requireView().findViewById(R.id.llDevChange));
        app.click(device);
        app.click(dp);
    }
}
