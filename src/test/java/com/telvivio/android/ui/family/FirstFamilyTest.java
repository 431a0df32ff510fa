/*
 * Takes a newly registered user with no home through creating a first family in the UI. It then
 * checks what reached the cloud and creates a second family from family management. Each step acts
 * on page(activity), the fragment currently shown, and fetches it again after a click because
 * navigation replaces it. The cloud data is read back through the fixture, so the test checks
 * stored values and not only the screen.
 */
package com.telvivio.android.ui.family;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.MainActivity;
import com.telvivio.android.ui.family.create.NewFamilyFragment;
import com.telvivio.android.ui.family.create.NewRoomFragment;
import com.telvivio.android.ui.family.manage.FamilyManageFragment;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class FirstFamilyTest {
    /**
     * Sets the field's text directly, then idles the main looper so any work the change posts runs
     * before the next click.
     */
    private static void type(Fragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
        idle();
    }

    @Test
    public void aNewUserCreatesTheFirstFamilyWithCityAndRoomsThenASecondOneFromFamilyManagement() {
        signUp("13800000001");
        AppDriver driver = new AppDriver();
        Activity first = driver.launch();
        assertTrue(driver.screen(), first instanceof FirstFamilyActivity);

        click(page(first), R.id.tvCreate);
        NewFamilyFragment create = page(first);
        type(create, R.id.etName, "阳光之家");
        click(create, R.id.llCity);
        chooseCity("上海市");
        assertEquals("上海市", ((TextView) create.requireView().findViewById(R.id.tvCity)).getText().toString());
        // Tapping 厨房 in the preset room list takes it out: the expected cloud rooms below lack it
        // but include the added 车库.
        clickRow(create.requireView().findViewById(R.id.rv), "厨房");
        click(create, R.id.tvAddRoom);
        NewRoomFragment room = page(first);
        type(room, R.id.etName, "车库");
        click(room, R.id.tvOk);
        // Confirming the new room returns to the family page, whose fragment must be fetched
        // again.
        create = page(first);
        click(create, R.id.tvOk);

        assertTrue(driver.screen(), driver.follow(10_000) instanceof MainActivity);
        HomeBean home = cloudHome("阳光之家");
        assertEquals("上海市", home.getGeoName());
        // This is the longitude stored with the 上海市 choice, compared within 1e-6.
        assertEquals(121.474, home.getLon(), 1e-6);
        Set<String> rooms = new TreeSet<>();
        for (RoomBean r : home.getRooms()) rooms.add(r.getName());
        assertEquals(new TreeSet<>(Set.of("客厅", "餐厅", "主卧", "次卧", "儿童房", "老人房", "主卫", "次卫", "书房", "阳台", "车库")), rooms);
        assertTrue(driver.screen(), driver.screen().contains("[阳光之家]"));

        Activity main = driver.current();
        click(page(main), R.id.llFamily);
        clickRow(find(dialog().getWindow().getDecorView(), RecyclerView.class), "家庭管理");
        FamilyManageFragment manage = page(main);
        clickRow(manage.requireView().findViewById(R.id.rv), "创建新家庭");
        create = page(main);
        // A 21-character name is refused with 名称太长, while the 4-character 海边小屋 then passes.
        type(create, R.id.etName, "一二三四五六七八九十一二三四五六七八九十一");
        click(create, R.id.tvOk);
        assertTrue(dialogText(), dialogText().contains("[名称太长]"));
        dismissTip();
        type(create, R.id.etName, "海边小屋");
        click(create, R.id.tvOk);
        manage = page(main);
        assertTrue(texts(manage.requireView()), texts(manage.requireView()).contains("[海边小屋]"));
        // There are now two homes: 阳光之家 and 海边小屋.
        assertEquals(2, homes().size());
    }
}
