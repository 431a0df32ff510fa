/*
 * Checks room management through the driver's text-based steps. The owner renames, removes and
 * adds rooms, and a member without admin rights sees no edit control. rooms() starts the app on
 * its main screen and taps through the family menu, management and the family to its rooms. It
 * asserts it reached the room page before returning the driver.
 */
package com.telvivio.android.ui.family.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomManageTest {
    /** The app from its start to the room management of its only family. */
    private static AppDriver rooms(String family) {
        AppDriver app = new AppDriver();
        app.main();
        app.tap(R.id.llFamily);
        app.click("家庭管理");
        app.click(family);
        app.click("房间");
        assertTrue(app.screen(), app.page() instanceof RoomManageFragment);
        return app;
    }

    @Test
    public void theOwnerRenamesRemovesAndAddsRooms() {
        Fixture.signUp("13800000006");
        Fixture.home("房间之家", "客厅", "卧室");
        AppDriver app = rooms("房间之家");

        app.clickInTile("卧室", R.id.ivEdit);
        EditText name = AppDriver.dialog().findViewById(R.id.etName);
        // Sixteen characters are refused with a toast. The same dialog stays open, so the field is
        // reused for the next try.
        name.setText("一二三四五六七八九十一二三四五六");
        app.tap(R.id.tvRight);
        assertEquals("名字太长啦", ShadowToast.getTextOfLatestToast());
        name.setText("主卧");
        app.tap(R.id.tvRight);
        // 客厅 and, later, the new 阳台 are clicked, and neither is in the saved list below, while the
        // renamed 主卧 and the added 车库 are.
        app.click("客厅");
        app.tap(R.id.tvAddRoom);
        app.type(R.id.etName, "车库");
        app.tap(R.id.tvOk);
        app.tap(R.id.tvAddRoom);
        app.type(R.id.etName, "阳台");
        app.tap(R.id.tvOk);
        app.click("阳台");
        // This tap commits the edits, after which the screen shows 操作成功.
        app.tap(R.id.tvOk);
        assertTrue(app.screen(), app.screen().contains("[操作成功]"));

        List<String> names = new ArrayList<>();
        for (RoomBean r : Fixture.homes().get(0).getRooms()) names.add(r.getName());
        // This is compared as a list, so order counts too: 主卧 comes first, then 车库.
        assertEquals("[主卧, 车库]", names.toString());
    }

    @Test
    public void aMemberWhoIsNoAdminCannotRenameRooms() {
        Fixture.signUp("13700000006");
        Fixture.signUp("13800000016");
        long homeId = Fixture.home("朋友家", "客厅");
        // The owner registered last and created the home. The member is then added and signed in,
        // so rooms() runs as the member.
        Fixture.memberSignsIn(homeId, "13700000006", true);
        AppDriver app = rooms("朋友家");
        assertEquals(View.GONE, app.tile("客厅").findViewById(R.id.ivEdit).getVisibility());
    }
}
