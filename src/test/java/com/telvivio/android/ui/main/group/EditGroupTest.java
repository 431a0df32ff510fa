/*
 * Edits two Fixture-made Zigbee groups, one through its tile's edit button and one through the
 * tile's long-press menu. The first is renamed, has its one-gang member swapped for the two-gang
 * switch, and is then deleted from EditGroup through two confirmations. The second is opened, left
 * with back, and deleted from the menu. Each change is read back from the SDK's group beans.
 */
package com.telvivio.android.ui.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

// A tall screen: EditGroup lists its header, type rows and devices in one view.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class EditGroupTest {
    /** EditGroup renames a group and swaps its members, then deletes it; the tile's long-press menu edits and deletes another. */
    @Test
    public void aGroupIsRenamedGetsOtherMembersAndIsDeleted() {
        long hall = Fixture.group("Hall switches", "vd-switch1-zb-1");
        long spare = Fixture.group("Spare", "vd-switch2-zb-1");
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.item_device);
        app.click("群组");

        app.clickInTile("Hall switches", R.id.ivEdit);
        app.tap(R.id.llName);
        ((EditText) AppDriver.dialog().findViewById(R.id.etName)).setText("Hall");
        app.click("确定");
        // Tapping the current member unselects it.
        app.click("Switch 1 Gang");
        RecyclerView list = app.page().requireView().findViewById(R.id.rv);
        // Scrolls to the last row and settles, so Switch 2 Gang is laid out before it is clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Fixture.settle();
        app.click("Switch 2 Gang");
        app.click("保存");
        app.tap(android.R.id.button1);
        GroupBean g = TuyaHomeSdk.getDataInstance().getGroupBean(hall);
        assertEquals("Hall", g.getName());
        assertEquals(Collections.singletonList("vd-switch2-zb-1"), g.getDevIds());

        app.clickInTile("Hall", R.id.ivEdit);
        app.click("删除");
        app.tap(android.R.id.button1);
        // Deleting from EditGroup passes through two positive-button dialogs.
        app.tap(android.R.id.button1);
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(hall));

        app.longClick("Spare");
        app.click("编辑");
        assertTrue(app.page() instanceof EditGroup);
        // Back from EditGroup returns to the list, so the tile can be long-pressed again.
        app.tap(R.id.ivBack);
        app.longClick("Spare");
        app.click("删除");
        app.tap(R.id.tvRight);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(spare));
        assertFalse(app.screen(), app.screen().contains("Spare") || app.screen().contains("Hall"));
    }
}
