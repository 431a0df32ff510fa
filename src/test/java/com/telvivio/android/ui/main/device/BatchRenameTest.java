package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BatchRenameTest {
    private static final String[] SWITCHES = {"vd-switch1-zb-1", "vd-switch2-zb-1"};

    @Test
    public void switchesAreNumberedUnderOneNameAndMovedIntoARoom() {
        Family family = new Family(SWITCHES);
        family.room("客厅");
        family.start();
        family.driver.current().findViewById(R.id.item_device).performClick();
        Family.settle();
        Family.click(family.fragment(DeviceFragment.class).requireView(), "开关");
        family.fragment(CategoryFragment.class).requireView().findViewById(R.id.tvRename).performClick();
        Family.settle();

        View batch = family.fragment(BatchRename.class).requireView();
        batch.findViewById(R.id.llRoom).performClick();
        Family.settle();
        View root = family.driver.current().getWindow().getDecorView();
        Family.click(root, "客厅");
        root.findViewById(R.id.tvOk).performClick();
        Family.settle();
        batch = family.fragment(BatchRename.class).requireView();
        assertTrue(family.driver.screen(), family.driver.screen().contains("[房间] [客厅]"));

        // refusals, in the order the screen checks them
        batch.findViewById(R.id.tvNext).performClick();
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        batch.findViewById(R.id.tvAll).performClick();
        batch.findViewById(R.id.tvNext).performClick();
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) batch.findViewById(R.id.etName)).setText("Wall");
        batch.findViewById(R.id.tvNext).performClick();
        assertEquals("请输入起始编号", ShadowToast.getTextOfLatestToast());
        ((EditText) batch.findViewById(R.id.etNumber)).setText("3");
        batch.findViewById(R.id.tvNext).performClick();
        Family.settle();

        View confirm = family.fragment(RenameConfirm.class).requireView();
        confirm.findViewById(R.id.tvNext).performClick();
        Family.settle();
        assertTrue(family.driver.screen(), family.driver.screen().contains("请先设置编号"));
        confirm.findViewById(R.id.tvRandom).performClick();
        Family.settle();
        confirm.findViewById(R.id.tvNext).performClick();
        Family.settle();

        Set<String> names = new TreeSet<>();
        for (String id : SWITCHES) {
            names.add(TuyaHomeSdk.getDataInstance().getDeviceBean(id).getName());
            assertEquals("客厅", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(id).getName());
        }
        assertEquals("[Wall 3, Wall 4]", names.toString());
        family.fragment(CategoryFragment.class);
    }
}
