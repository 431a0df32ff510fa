/*
 * Walks through making a tap-to-run scene and checks each refusal the pages make on the way. The
 * refusals are: no device ticked, no action set, a zero delay, and no name. The scene is built
 * from a second switch gang, a curtain at 40, a task that runs the seeded "Wake up" scene and a
 * one-minute delay. After save, the cloud scene's tasks are flattened into one string, so both
 * their content and the position of the last two can be checked.
 */
package com.telvivio.android.ui.main.scene;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CreateSceneTest {
    @Test
    public void aTapToRunSceneIsMadeFromDeviceStatesAfterTheNameAndActionRefusals() {
        String sw = device("vd-switch2-zb-1").getDevId();
        String curtain = device("vd-curtain-zb-1").getDevId();
        String light = device("vd-light-zb-1").getDevId();
        // "Wake up" is seeded so the scene page has an existing scene to add as a task, and its id
        // appears in the expected string.
        SceneBean wakeUp = SceneApp.scene("Wake up", 0, null, Collections.singletonList(TuyaHomeSdk.getSceneManagerInstance()
                .createDpTask(light, new HashMap<>(Collections.singletonMap("1", true)))));
        SceneApp app = SceneApp.open();

        app.click(app.sceneTab().requireView().findViewById(R.id.ivAdd));
        app.click(app.page().requireView().findViewById(R.id.llDevice));
        assertTrue(app.page() instanceof SelectSceneDevice);
        // Pressing tvSetStatus with nothing ticked is refused with a toast and the picker stays
        // open.
        app.click(app.page().requireView().findViewById(R.id.tvSetStatus));
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        app.click(app.page().requireView(), "Switch 2 Gang");
        app.click(app.page().requireView(), "Curtain");
        app.click(app.page().requireView().findViewById(R.id.tvSetStatus));

        assertTrue(app.page() instanceof DeviceStatusSettings);
        // Confirming the status page before any dialog has set a value is refused as well.
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        assertEquals("请至少添加一个动作", ShadowToast.getTextOfLatestToast());
        app.click(app.page().requireView(), "Switch 2 Gang");
        RecyclerView switches = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // Child 1 is the second gang, which is why the switch task is saved as {2=true}.
        app.click(switches.getChildAt(1).findViewById(R.id.ivSwitch));
        app.tap(R.id.tvRight);
        app.click(app.page().requireView(), "Curtain");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.skbPercent)).setProgress(40);
        app.tap(R.id.tvRight);
        app.click(app.page().requireView().findViewById(R.id.tvOk));

        assertTrue(app.page() instanceof EditScene);
        app.click(app.page().requireView().findViewById(R.id.ivAdd));
        // llScene adds a task that runs another scene, chosen by its listed name.
        app.click(app.page().requireView().findViewById(R.id.llScene));
        app.click(app.page().requireView(), "Wake up");
        app.click(app.page().requireView().findViewById(R.id.tvSave));
        app.click(app.page().requireView().findViewById(R.id.ivAdd));
        app.click(app.page().requireView().findViewById(R.id.llDelay));
        // The delay pickers start at zero, and confirming them is refused until at least one
        // second is set.
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        assertEquals("至少延时 1 秒", ShadowToast.getTextOfLatestToast());
        ((NumberPicker) app.page().requireView().findViewById(R.id.npMinute)).setValue(1);
        app.click(app.page().requireView().findViewById(R.id.tvOk));
        app.click(app.page().requireView().findViewById(R.id.tvSave));
        // Saving without a name is refused, so no scene reaches the cloud until llName is set.
        assertEquals("请先设置情景名称", ShadowToast.getTextOfLatestToast());
        app.click(app.page().requireView().findViewById(R.id.llName));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("Leave home");
        app.tap(R.id.tvRight);
        app.click(app.page().requireView().findViewById(R.id.tvSave));

        SceneBean scene = SceneApp.cloudScene("Leave home");
        // The current screen is the failure message, so a missing scene shows where the flow
        // stopped.
        assertNotNull(app.screen(), scene);
        StringBuilder actions = new StringBuilder();
        for (SceneTask t : scene.getActions()) actions.append(t.getEntityId()).append(t.getExecutorProperty());
        assertTrue(actions.toString(), actions.toString().contains(sw + "{2=true}") && actions.toString().contains(curtain + "{2=40}"));
        // The run-scene task prints an empty map and the delay task a null entity id, which gives
        // "{}null"; the delay's two keys may print in either order, so both are accepted.
        assertTrue(actions.toString(), actions.toString().endsWith(wakeUp.getId() + "{}null{seconds=0, minutes=1}")
                || actions.toString().endsWith(wakeUp.getId() + "{}null{minutes=1, seconds=0}"));
        assertTrue(app.sceneList(), app.sceneList().contains("Leave home"));
    }
}
