package com.telvivio.android.ui.main.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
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
        Family family = new Family("vd-switch1-zb-1");
        family.room("客厅");
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        family.start();
        family.driver.current().findViewById(R.id.item_device).performClick();
        Family.settle();
        Family.tile(family.driver.current().getWindow().getDecorView(), "Zigbee Gateway").findViewById(R.id.ivSetting).performClick();
        Activity info = family.driver.follow(3_000);
        assertTrue(info instanceof DeviceInfoActivity);
        Family.settle();

        info.findViewById(R.id.llInfo).performClick();
        Family.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(GW, clip.getPrimaryClip().getItemAt(0).getText().toString());

        info.findViewById(R.id.llName).performClick();
        Family.settle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Hub");
        rename.findViewById(R.id.tvRight).performClick();
        Family.settle();
        assertEquals("Hub", TuyaHomeSdk.getDataInstance().getDeviceBean(GW).getName());
        assertTrue(family.driver.screen(), Family.withText(info.getWindow().getDecorView(), "Hub") != null);

        info.findViewById(R.id.llLocation).performClick();
        Family.settle();
        Family.click(info.getWindow().getDecorView(), "客厅");
        info.findViewById(R.id.tvOk).performClick();
        Family.settle();
        assertEquals("客厅", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(GW).getName());

        info.findViewById(R.id.llFw).performClick();
        Family.settle();
        assertTrue(family.driver.screen(), family.driver.screen().contains("发现新固件版本") && family.driver.screen().contains("1.1.0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Family.settle();
        Family.settle();
        assertTrue(family.driver.screen(), family.driver.screen().contains("升级成功"));
        ShadowDialog.getLatestDialog().dismiss();

        info.findViewById(R.id.tvDelete).performClick();
        Family.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Family.settle();
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(GW));
    }
}
