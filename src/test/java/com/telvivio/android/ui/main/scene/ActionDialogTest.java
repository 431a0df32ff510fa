/*
 * Drives the scene editor through the action dialogs of a dimmable light, a thermostat and an
 * infrared air conditioner, then saves a tap-to-run scene and reads back what reached the cloud
 * scenes. It checks two preview cases: with preview on, a dialog's changes show on the device's
 * dps at once, and with preview off they do not. It also checks that every dp set in a dialog is
 * saved as its own task. The steps must follow the app's page order: the device picker, the status
 * page, then the name dialog and save.
 */
package com.telvivio.android.ui.main.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every device of the lists is laid out
public class ActionDialogTest {
    @Test
    public void lightThermostatAndAirConditionerActionsWithAndWithoutPreview() {
        Fixture.agreed();
        DeviceBean light = Fixture.device("vd-light-zb-1");
        DeviceBean thermostat = Fixture.device("vd-thermostat-zb-1");
        DeviceBean ac = Fixture.device("vd-ir-ac-1");
        SceneApp app = SceneApp.open();
        // The scene tab's add button opens the type page, and llDevice leads to the picker where
        // the three devices are ticked before tvSetStatus.
        AppDriver.click(app.fragment(SceneFragment.class).requireView().findViewById(R.id.ivAdd));
        AppDriver.click(app.page().requireView().findViewById(R.id.llDevice));
        app.click("Dimmable Light");
        app.click("Thermostat");
        app.click("Air Conditioner");
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSetStatus));
        assertTrue(app.page() instanceof DeviceStatusSettings);

        // preview on (the default): the light shows each change at once
        app.click("Dimmable Light");
        // Tapping the switch and moving the bar both preview at once, so dp 1 and dp 3 can be read
        // before the dialog is confirmed.
        app.tap(R.id.ivSwitch);
        ((SeekBar) AppDriver.dialog().findViewById(R.id.skbBright)).setProgress(80);
        assertEquals(true, dps(light).get("1"));
        // A bar progress of 80 is read back as 800 in dp 3.
        assertEquals(800, dps(light).get("3"));
        app.tap(R.id.tvRight);

        // preview off: the thermostat is left as it is
        app.tap(R.id.ivPreview);
        app.click("Thermostat");
        app.tap(R.id.ivSwitch);
        ((Spinner) AppDriver.dialog().findViewById(R.id.spinnerMode)).setSelection(1);
        // The spinner's selection is not applied synchronously, so pending work is settled first
        // and the check that dp 1 stays false cannot pass too early.
        Fixture.settle();
        assertEquals(false, dps(thermostat).get("1"));
        app.tap(R.id.tvRight);

        // the air conditioner's key codes are fetched, then its dialog opens
        app.click("Air Conditioner");
        app.tap(R.id.ivSwitch);
        ((SeekBar) AppDriver.dialog().findViewById(R.id.skbTemp)).setProgress(7);
        app.tap(R.id.tvRight);
        AppDriver.click(app.page().requireView().findViewById(R.id.tvOk));

        AppDriver.click(app.page().requireView().findViewById(R.id.llName));
        ((EditText) AppDriver.dialog().findViewById(R.id.etName)).setText("Evening");
        app.tap(R.id.tvRight);
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSave));

        // Each task is flattened into executor, entity id and property map, so every expected
        // action can be found in one string whatever the task order.
        StringBuilder actions = new StringBuilder();
        for (SceneTask t : SceneApp.cloudScenes().get(0).getActions()) {
            actions.append(t.getActionExecutor()).append(t.getEntityId()).append(t.getExecutorProperty()).append(';');
        }
        String s = actions.toString();
        // one action per dp
        assertTrue(s, s.contains("dpIssue" + light.getDevId() + "{1=true};") && s.contains("dpIssue" + light.getDevId() + "{3=800};"));
        assertTrue(s, s.contains("dpIssue" + thermostat.getDevId() + "{1=true};") && s.contains("dpIssue" + thermostat.getDevId() + "{3=hot};"));
        // Unlike the others, the air conditioner's dps are saved in one irIssueVii task, so only
        // their presence is checked.
        assertTrue(s, s.contains("irIssueVii" + ac.getDevId() + "{") && s.contains("101=true") && s.contains("103=23"));
    }

    /**
     * Reads the dps from the SDK's data instance, which the assertions treat as the device's
     * current state.
     */
    private static Map<String, Object> dps(DeviceBean device) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(device.getDevId()).getDps();
    }
}
