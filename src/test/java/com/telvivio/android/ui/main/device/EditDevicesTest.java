package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditDevicesTest {
    @Test
    public void aCategorysDevicesAreRenamedDeletedAndMovedTogether() {
        Family family = new Family("vd-light-wifi-1", "vd-light-zb-1");
        family.room("卧室");
        family.start();
        family.driver.current().findViewById(R.id.item_device).performClick();
        Family.settle();
        Family.click(family.fragment(DeviceFragment.class).requireView(), "照明");
        family.fragment(CategoryFragment.class).requireView().findViewById(R.id.tvEdit).performClick();
        Family.settle();
        View edit = family.fragment(EditDevices.class).requireView();

        edit.findViewById(R.id.tvMove).performClick();
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        Family.click(edit, "Colour Light");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Bedside lamp");
        rename.findViewById(R.id.tvRight).performClick();
        assertEquals("名称太长", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.etName)).setText("Desk");
        rename.findViewById(R.id.tvRight).performClick();
        Family.settle();

        Family.tile(edit, "Dimmable Light").performClick();
        edit.findViewById(R.id.tvDelete).performClick();
        Family.settle();
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-zb-1"));

        edit.findViewById(R.id.tvAll).performClick();
        edit.findViewById(R.id.tvMove).performClick();
        Family.settle();
        View rooms = family.driver.current().getWindow().getDecorView();
        Family.click(rooms, "卧室");
        rooms.findViewById(R.id.tvOk).performClick();
        Family.settle();
        assertEquals("卧室", TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-light-wifi-1").getName());
        String screen = family.driver.screen();
        assertTrue(screen, screen.contains("[Desk] [卧室]") && !screen.contains("Dimmable Light"));

        family.fragment(EditDevices.class).requireView().findViewById(R.id.tvSave).performClick();
        Family.settle();
        assertEquals("Desk", TuyaHomeSdk.getDataInstance().getDeviceBean("vd-light-wifi-1").getName());
        family.fragment(CategoryFragment.class);
    }
}
