/*
 * Signs in as a home member who is not its admin and tries every add type from the home page; each
 * has to be refused with the same toast, and no activity may be started.
 */
package com.telvivio.android.ui.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.ui.main.home.HomeFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectAddTypeTest {
    @Test
    public void aMemberWhoIsNotTheAdminIsRefusedEveryWayToAdd() {
        Fixture.signUp("13800000071");
        Fixture.signUp("13900000071");
        long homeId = Fixture.home("朋友家", "客厅");
        Fixture.memberSignsIn(homeId, "13800000071", true);
        Fixture.grantLocation();
        AppDriver app = new AppDriver();
        app.main();
        AppDriver.click(app.fragment(HomeFragment.class).requireView().findViewById(R.id.ivAdd));
        app.fragment(SelectAddTypeFragment.class);

        for (String type : new String[]{"Wi-Fi 设备", "有线 ZigBee 网关", "ZigBee 设备", "更多"}) {
            // Toasts are reset before each type so a toast left by an earlier type cannot satisfy
            // the check.
            ShadowToast.reset();
            app.click(type);
            assertEquals(type, "您不是家庭管理员", ShadowToast.getTextOfLatestToast());
        }
        app.fragment(SelectAddTypeFragment.class);
        // After all refusals the type list is still showing and no activity, such as the 更多
        // pairing screen, was launched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
