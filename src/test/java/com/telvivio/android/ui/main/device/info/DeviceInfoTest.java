/*
 * Walks the Zigbee gateway's DeviceInfoActivity from end to end. Opened from the tile's settings
 * button, the activity copies the device id, renames the device, moves it to a room, runs a
 * firmware upgrade and deletes the device. Each step is checked against the SDK's data instance or
 * the visible screen. A settle follows every click so that dialogs and callbacks have run.
 */
package com.telvivio.android.ui.main.device.info;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private static final String GW = "vd-zigbee-gw-1";

    @Test
    public void idsRenameMoveFirmwareAndDelete() {
        device("vd-switch1-zb-1");
        grantLocation();
        AppDriver driver = new AppDriver();
        // The room is created before main starts, so the location picker can list 客厅.
        room("客厅");
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        driver.main();
        driver.current().findViewById(R.id.item_device).performClick();
        settle();
        tile(driver.current().getWindow().getDecorView(), "Zigbee Gateway").findViewById(R.id.ivSetting).performClick();
        Activity info = driver.follow(3_000);
        assertTrue(info instanceof DeviceInfoActivity);
        settle();

        info.findViewById(R.id.llInfo).performClick();
        settle();
        // tvLeft on the info dialog copies the id, and the clipboard's first item must equal the
        // gateway's id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(GW, clip.getPrimaryClip().getItemAt(0).getText().toString());

        info.findViewById(R.id.llName).performClick();
        settle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Hub");
        rename.findViewById(R.id.tvRight).performClick();
        settle();
        assertEquals("Hub", TuyaHomeSdk.getDataInstance().getDeviceBean(GW).getName());
        // The new name must show in the info screen's views as well as in the SDK.
        assertTrue(driver.screen(), find(info.getWindow().getDecorView(), "Hub") != null);

        info.findViewById(R.id.llLocation).performClick();
        settle();
        click(info.getWindow().getDecorView(), "客厅");
        info.findViewById(R.id.tvOk).performClick();
        settle();
        assertEquals("客厅", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(GW).getName());

        info.findViewById(R.id.llFw).performClick();
        settle();
        assertTrue(driver.screen(), driver.screen().contains("发现新固件版本") && driver.screen().contains("1.1.0"));
        // tvRight accepts the 1.1.0 upgrade. Two settles run before 升级成功 is looked for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        settle();
        settle();
        assertTrue(driver.screen(), driver.screen().contains("升级成功"));
        ShadowDialog.getLatestDialog().dismiss();

        info.findViewById(R.id.tvDelete).performClick();
        settle();
        // Confirms the deletion, after which the bean lookup returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        settle();
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(GW));
    }
}
