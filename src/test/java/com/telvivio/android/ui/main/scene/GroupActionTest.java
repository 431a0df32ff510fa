/*
 * Builds a tap-to-run scene whose action switches a device group on: the group picker first
 * refuses an empty selection, then the group's status is set with preview off. The saved task is
 * checked to be a group dp task. The test then shows that the light is still off until the scene
 * is tapped on the scene tab, after which it is on.
 */
package com.telvivio.android.ui.main.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupActionTest {
    @Test
    public void aSceneSwitchesAGroupOfLightsOn() {
        Fixture.agreed();
        DeviceBean light = Fixture.device("vd-light-zb-1");
        // The group holds the light, and its id must be the saved task's entity id.
        long group = Fixture.group("Hall lights", light.getDevId());
        SceneApp app = SceneApp.open();

        AppDriver.click(app.fragment(SceneFragment.class).requireView().findViewById(R.id.ivAdd));
        AppDriver.click(app.page().requireView().findViewById(R.id.llGroup));
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSave));
        // Saving the group picker with nothing ticked is refused with a toast.
        assertEquals("请至少选择一个群组", ShadowToast.getTextOfLatestToast());
        app.click("Hall lights");
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSave));
        assertTrue(app.page() instanceof DeviceStatusSettings);
        // Preview is switched off so that the light's dp 1 stays false until the scene runs, which
        // the check after saving relies on.
        app.tap(R.id.ivPreview);
        app.click("Hall lights");
        app.tap(R.id.ivSwitch);
        app.tap(R.id.tvRight);
        AppDriver.click(app.page().requireView().findViewById(R.id.tvOk));
        AppDriver.click(app.page().requireView().findViewById(R.id.llName));
        ((EditText) AppDriver.dialog().findViewById(R.id.etName)).setText("Hall on");
        app.tap(R.id.tvRight);
        AppDriver.click(app.page().requireView().findViewById(R.id.tvSave));

        SceneTask task = SceneApp.cloudScenes().get(0).getActions().get(0);
        assertEquals("deviceGroupDpIssue" + group + "{1=true}", task.getActionExecutor() + task.getEntityId() + task.getExecutorProperty());
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getDps().get("1"));
        // Tapping the scene's name on the tab runs it, which is what turns the light on.
        app.click("Hall on");
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getDps().get("1"));
    }
}
