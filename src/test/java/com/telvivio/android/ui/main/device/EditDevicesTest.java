/*
 * Edits the 照明 category in one session: one light is renamed through a dialog, one is deleted, and
 * all remaining ones are moved twice, checked in the SDK and on screen. The new name is checked in
 * the SDK only after tvSave, which also returns to CategoryFragment.
 */
package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditDevicesTest {
    @Test
    public void aCategorysDevicesAreRenamedDeletedAndMovedTogether() {
        Fixture.device("vd-light-wifi-1");
        Fixture.device("vd-light-zb-1");
        Fixture.device("vd-light1-zb-1");
        Fixture.room(Fixture.homes().get(0).getHomeId(), "卧室");
        Fixture.room(Fixture.homes().get(0).getHomeId(), "书房");
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.item_device);
        app.click("照明");
        app.tap(R.id.tvEdit);

        app.tap(R.id.tvMove);
        // Move with nothing selected is refused with a toast.
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        app.click("Colour Light");
        ((EditText) AppDriver.dialog().findViewById(R.id.etName)).setText("Bedside lamp");
        app.tap(R.id.tvRight);
        // Bedside lamp is rejected as too long while Desk is accepted, so the name limit lies
        // between their lengths of 12 and 4 characters.
        assertEquals("名称太长", ShadowToast.getTextOfLatestToast());
        ((EditText) AppDriver.dialog().findViewById(R.id.etName)).setText("Desk");
        app.tap(R.id.tvRight);

        AppDriver.click(app.tile("Dimmable Light"));
        app.tap(R.id.tvDelete);
        // Deletion reaches the SDK at once, before any save.
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-zb-1"));

        app.tap(R.id.tvAll);
        app.tap(R.id.tvMove);
        app.click("卧室");
        app.tap(R.id.tvOk);
        assertEquals("卧室", TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light-wifi-1").getName());
        String screen = app.screen();
        // The screen already shows the new name Desk with its room, and the deleted light is gone.
        assertTrue(screen, screen.contains("[Desk] [卧室]") && !screen.contains("Dimmable Light"));
        // a second move takes both lights again
        app.tap(R.id.tvMove);
        app.click("书房");
        app.tap(R.id.tvOk);
        assertEquals("书房", TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light-wifi-1").getName());
        assertEquals("书房", TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light1-zb-1").getName());

        app.tap(R.id.tvSave);
        assertEquals("Desk", TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-wifi-1").getName());
        assertTrue(app.page() instanceof CategoryFragment);
    }
}
