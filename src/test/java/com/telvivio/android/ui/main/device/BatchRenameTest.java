/*
 * Runs the batch rename of one category end to end: two switches get one typed name, numbered from
 * a typed start, and are moved into a chosen room, while a third switch is unticked on the
 * confirmation page and must come out unchanged. Results are read back from the SDK's data
 * instance, not from the screen.
 */
package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BatchRenameTest {
    /**
     * The two ids expected to be renamed and moved; vd-switch3-zb-1 is seeded separately as the
     * one left alone.
     */
    private static final String[] SWITCHES = {"vd-switch1-zb-1", "vd-switch2-zb-1"};

    @Test
    public void switchesAreNumberedUnderOneNameAndMovedIntoARoom() {
        for (String id : SWITCHES) Fixture.device(id);
        Fixture.device("vd-switch3-zb-1");
        Fixture.room(Fixture.homes().get(0).getHomeId(), "客厅");
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.item_device);
        app.click("开关");
        app.tap(R.id.tvRename);
        app.tap(R.id.llRoom);
        app.click("客厅");
        app.tap(R.id.tvOk);
        assertTrue(app.screen(), app.screen().contains("[房间] [客厅]"));

        // refusals, in the order the screen checks them
        app.tap(R.id.tvNext);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.tvAll);
        app.tap(R.id.tvNext);
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        app.type(R.id.etName, "Wall");
        app.tap(R.id.tvNext);
        assertEquals("请输入起始编号", ShadowToast.getTextOfLatestToast());
        app.type(R.id.etNumber, "3");
        app.tap(R.id.tvNext);

        assertTrue(app.page() instanceof RenameConfirm);
        app.tap(R.id.tvNext);
        // RenameConfirm refuses to finish before numbering, and the dialog has to be dismissed
        // before tvRandom can be tapped.
        assertTrue(app.screen(), app.screen().contains("请先设置编号"));
        AppDriver.dialog().dismiss();
        app.tap(R.id.tvRandom);
        // the third switch, numbered, is taken off the list
        app.clickInTile("Switch 3 Gang", R.id.ivSelect);
        app.tap(R.id.tvCancel);
        app.tap(R.id.tvRight);
        app.tap(R.id.tvNext);

        Set<String> names = new TreeSet<>();
        for (String id : SWITCHES) {
            names.add(TuyaHomeSdk.getDataInstance().getDeviceBean(id).getName());
            assertEquals("客厅", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(id).getName());
        }
        // TreeSet sorts the names, so the check ignores which switch got which number; a start of
        // 3 over two devices yields Wall 3 and Wall 4.
        assertEquals("[Wall 3, Wall 4]", names.toString());
        assertEquals("Switch 3 Gang", TuyaHomeSdk.getDataInstance().getDeviceBean("vd-switch3-zb-1").getName());
        // An unticked device gets no room, so its room bean stays null.
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceRoomBean("vd-switch3-zb-1"));
        assertTrue(app.page() instanceof CategoryFragment);
    }
}
