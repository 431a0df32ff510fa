/*
 * Checks that the entry labelled 更多 on the scene type page starts the scene bundle's
 * SmartAddActivity for a result, with the smart-create extra set. It also checks that the bundle's
 * family provider reports the app's current home, so the started screen works on the same home.
 */
package com.telvivio.android.ui.main.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreSceneServiceTest {
    @Test
    public void moreOpensTheSceneBundlesSmartAddScreenForTheCurrentHome() {
        Fixture.agreed();
        Fixture.device("vd-switch1-zb-1");
        SceneApp app = SceneApp.open();
        AppDriver.click(app.fragment(SceneFragment.class).requireView().findViewById(R.id.ivAdd));
        assertTrue(app.page() instanceof SelectSceneType);

        app.click("更多");

        // Robolectric records the started intent, its component and its request code without
        // running the activity.
        ShadowActivity.IntentForResult started = shadowOf(app.current()).getNextStartedActivityForResult();
        assertEquals(SmartAddActivity.class.getName(), started.intent.getComponent().getClassName());
        // The test pins the exact request code, so a result handler matching on it must keep the
        // same value.
        assertEquals(10000, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("extra_isSmartCreate", false));
        long homeId = Globals.currentHome.getValue().getHomeId();
        // The provider is read after the click, so the home id is required to be in place by the
        // time the screen is started.
        assertEquals(homeId, SceneExtProviderManager.getInstance().getSceneFamilyProvider().getCurrentHomeId());
    }
}
