/*
 * Exercises SwitchControl for a two-gang Zigbee switch, opened by open from its tile in the switch
 * category; open also adds a three-gang switch as a link target. One test toggles the gangs one at
 * a time and all together, then renames gang 2 through its long-press dialog, reading dp values
 * and dp names back from the SDK. The other links gang 1 to the other switch, disables the link
 * and removes it, checking the tile text after each save. Every click goes through the local click
 * helper, which idles so the next assertion sees the outcome.
 */
package com.telvivio.android.ui.main.device.control;

import static com.telvivio.android.AppDriver.find;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SwitchControlTest {
    private static final String SWITCH = "vd-switch2-zb-1";

    /** The two-gang switch's tile opens SwitchControl: gangs one by one and all, a gang renamed. */
    @Test
    public void gangsAreSwitchedAndRenamed() {
        AppDriver s = open();
        // The assertions below read this same map after every click without fetching the bean
        // again.
        Map<String, Object> dps = TuyaHomeSdk.getDataInstance().getDeviceBean(SWITCH).getDps();
        click(s, R.id.llSwitchTL);
        assertEquals(true, dps.get("1"));
        assertEquals(false, dps.get("2"));
        click(s, R.id.llOn);
        assertEquals(true, dps.get("2"));
        click(s, R.id.llOff);
        assertEquals(false, dps.get("1"));
        assertEquals(false, dps.get("2"));
        assertTrue(s.screen(), s.screen().contains("[开关1] [关]"));

        // rename by long press: an empty name is refused
        ((View) find(s.current().getWindow().getDecorView(), "开关2").getParent()).performLongClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("");
        dialog.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入长度为1 ～ 10的有效名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etName)).setText("Hall");
        dialog.findViewById(R.id.tvRight).performClick();
        idle();
        assertEquals("Hall", TuyaHomeSdk.getDataInstance().getDeviceBean(SWITCH).getDpName().get("2"));
        assertTrue(s.screen(), s.screen().contains("[Hall] [关]"));
    }

    /** A gang is linked with a gang of another switch, the link disabled, then removed. */
    @Test
    public void aGangIsLinkedToAnotherSwitch() {
        AppDriver s = open();
        click(s, R.id.tvLinkTL);
        assertTrue(s.page() instanceof MultiControlDetail);
        s.click("添加");
        s.click("Switch 3 Gang");
        assertTrue(s.page() instanceof SelectMultiControlDp);
        RecyclerView rv = s.page().getView().findViewById(R.id.rv);
        // The first row on SelectMultiControlDp is the dp that the saved link then lists as
        // switch_1.
        rv.getChildAt(0).performClick();
        idle();
        click(s, R.id.tvSave);
        assertTrue(s.screen(), s.screen().contains("[Switch 3 Gang] [switch_1]"));
        s.click("保存");
        assertTrue(s.screen(), s.screen().contains("[开关1] [关] [已关联 1 个]"));

        click(s, R.id.tvLinkTL);
        // ivSwitch on the link detail disables the link; the tile then reads 已停用 while still
        // counting 1 link.
        click(s, R.id.ivSwitch);
        s.click("保存");
        assertTrue(s.screen(), s.screen().contains("[开关1] [关] [已停用，关联 1 个]"));

        // removed: the linked gang is unselected on its dp screen, then the link saved
        click(s, R.id.tvLinkTL);
        rv = s.page().getView().findViewById(R.id.rv);
        rv.getChildAt(0).performClick();
        idle();
        click(s, R.id.tvCancel);
        click(s, R.id.tvSave);
        assertTrue(s.screen(), s.screen().contains("[暂无关联]"));
        s.click("保存");
        assertTrue(s.screen(), s.screen().contains("[开关1] [关] [已关联 0 个]"));
    }

    private static AppDriver open() {
        device(SWITCH);
        device("vd-switch3-zb-1");
        AppDriver s = new AppDriver();
        s.main();
        s.click("开关");
        s.clickInTile("Switch 2 Gang", R.id.ivSetting);
        assertTrue(s.page() instanceof SwitchControl);
        return s;
    }

    /**
     * Clicks a view of the current page by id and idles, so callbacks have run before the caller
     * asserts.
     */
    private static void click(AppDriver s, int id) {
        s.page().getView().findViewById(id).performClick();
        idle();
    }
}
