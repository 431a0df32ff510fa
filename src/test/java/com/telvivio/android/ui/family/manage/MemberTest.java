/*
 * Checks member management from a home's settings: adding a member by phone, changing their name
 * and admin flag, and removing them. It also checks that bad input is refused and that the owner's
 * own page is read-only. Each test registers the member account first and the owner last, so the
 * owner is signed in when the app launches. Screen state comes from text dumps of fragments, and
 * every change is checked again in the cloud through cloudMembers.
 */
package com.telvivio.android.ui.family.manage;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static com.telvivio.android.ui.family.manage.FamilySettingsTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Sets the text, then idles the main looper so posted work runs before the next click.
     */
    private static void type(Fragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
        idle();
    }

    /**
     * Collects a home's member list from the cloud SDK. idle() runs the main looper so a callback
     * posted there has filled the list before it is returned. An error fails the test at once
     * through the thrown AssertionError.
     */
    private static List<MemberBean> cloudMembers(long homeId) {
        List<MemberBean> members = new ArrayList<>();
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            public void onSuccess(List<MemberBean> list) {
                members.addAll(list);
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return members;
    }

    /** The owner and a member account of their own; the owner signed in with one home. */
    private static long ownerWithHome(String owner, String member) {
        // Order matters: the owner, registered last, is the account signed in when the home is
        // created.
        signUp(member);
        signUp(owner);
        // The returned home id is what cloudMembers queries.
        return home("成员之家", "客厅");
    }

    @Test
    public void theOwnerAddsAMemberThenEditsAndRemovesIt() {
        long homeId = ownerWithHome("13800000005", "13700000005");
        Activity main = new AppDriver().launch();
        FamilySettingsFragment settings = openSettings(main, "成员之家");
        // Before any member is added, the owner is listed by phone number.
        assertTrue(texts(settings.requireView()), texts(settings.requireView()).contains("[13800000005]"));

        click(settings, R.id.tvAddMember);
        AddMemberFragment add = page(main);
        type(add, R.id.etAccount, "13700000005");
        type(add, R.id.etName, "小红");
        // Clicking the row around ivAdmin leaves the admin mark off, and the cloud check below
        // confirms the new member is not an admin.
        click((View) add.requireView().findViewById(R.id.ivAdmin).getParent());
        assertFalse(add.requireView().findViewById(R.id.ivAdmin).isSelected());
        click(add, R.id.tvAdd);
        settings = page(main);
        assertTrue(texts(settings.requireView()), texts(settings.requireView()).contains("[小红][13700000005]"));
        // Index 1 is the new member, because the owner alone made up the list before.
        assertFalse(cloudMembers(homeId).get(1).isAdmin());

        clickRow(settings.requireView().findViewById(R.id.rv), "小红");
        MemberManageFragment manage = page(main);
        type(manage, R.id.etName, "小红红");
        // This click turns the admin flag on, which the cloud check below confirms.
        click(manage, R.id.ivAdmin);
        click(manage, R.id.tvSave);
        assertTrue(dialogText(), dialogText().contains("[操作成功]"));
        dismissTip();
        settings = page(main);
        assertTrue(texts(settings.requireView()), texts(settings.requireView()).contains("[小红红][13700000005]"));
        assertTrue(cloudMembers(homeId).get(1).isAdmin());

        clickRow(settings.requireView().findViewById(R.id.rv), "小红红");
        manage = page(main);
        click(manage, R.id.tvDelete);
        assertTrue(dialogText(), dialogText().contains("[确定删除该成员吗？]"));
        click(dialog().findViewById(R.id.tvRight));
        assertTrue(dialogText(), dialogText().contains("[操作成功]"));
        dismissTip();
        settings = page(main);
        assertFalse(texts(settings.requireView()), texts(settings.requireView()).contains("小红红"));
        // Only the owner remains.
        assertEquals(1, cloudMembers(homeId).size());
    }

    @Test
    public void invalidMemberInputIsRefusedAndTheOwnerCannotBeEdited() {
        long homeId = ownerWithHome("13800000015", "13700000015");
        Activity main = new AppDriver().launch();
        FamilySettingsFragment settings = openSettings(main, "成员之家");
        click(settings, R.id.tvAddMember);
        AddMemberFragment add = page(main);
        type(add, R.id.etAccount, "13700000015");
        click(add, R.id.tvAdd);
        // The empty name is reported even though the phone number is valid.
        assertTrue(dialogText(), dialogText().contains("[请输入成员名称]"));
        dismissTip();
        // A 21-character name is refused with 名称太长.
        type(add, R.id.etName, "一二三四五六七八九十一二三四五六七八九十一");
        click(add, R.id.tvAdd);
        assertTrue(dialogText(), dialogText().contains("[名称太长]"));
        dismissTip();
        type(add, R.id.etName, "小刚");
        // A ten-digit number starting with 2 is refused with 请输入手机号.
        type(add, R.id.etAccount, "2370000001");
        click(add, R.id.tvAdd);
        assertTrue(dialogText(), dialogText().contains("[请输入手机号]"));
        dismissTip();
        type(add, R.id.etAccount, "13600000015");
        click(add, R.id.tvAdd);
        // A well-formed number with no account behind it gets past these checks and is refused by
        // the cloud, whose error code appears in the tip.
        assertTrue(dialogText(), dialogText().contains("USER_NOT_EXISTS"));
        dismissTip();
        // None of the refused attempts added a member.
        assertEquals(1, cloudMembers(homeId).size());

        // Back returns to settings, where the owner's row is found by phone number.
        add.requireView().findViewById(R.id.ivBack).performClick();
        settings = page(main);
        clickRow(settings.requireView().findViewById(R.id.rv), "13800000015");
        MemberManageFragment owner = page(main);
        String shown = texts(owner.requireView());
        // The owner's page has no save or delete button, and both editable controls are disabled.
        assertTrue(shown, shown.contains("[家庭所有者]") && !shown.contains("[保存]") && !shown.contains("[删除]"));
        assertFalse(owner.requireView().findViewById(R.id.etName).isEnabled());
        assertFalse(owner.requireView().findViewById(R.id.ivAdmin).isEnabled());
    }
}
