/*
 * Checks how a pending family invitation appears and is accepted. The fixture builds the
 * invitation in the cloud first: a friend signs up and creates a home, and the phone's user is
 * added to it without accepting and signs in again. The app then announces the invitation with a
 * toast and flags it in the family selector and list. Accepting it changes the home's status as
 * stored in the cloud.
 */
package com.telvivio.android.ui.family.manage;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.MainActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    /** The friend (signed in on the stand-in) invites the phone to a home of theirs; then the phone's user signs in again. */
    private static void invitedBy(String friend, String home, String phone) {
        // The friend's sign-up leaves the friend signed in, so the home below belongs to the
        // friend.
        signUp(friend);
        long homeId = home(home, "客厅");
        memberSignsIn(homeId, phone, false);
    }

    @Test
    public void anInvitationIsMarkedInTheFamilyListAndAcceptedThere() {
        signUp("13800000003");
        home("我的家", "客厅");
        // The invitation comes after the user's own home exists, and invitedBy ends with this user
        // signed in, so the launch runs as them.
        invitedBy("13900000003", "朋友家", "13800000003");
        AppDriver driver = new AppDriver();
        Activity main = driver.launch();
        assertTrue(driver.screen(), main instanceof MainActivity);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("收到新的家庭邀请"));

        click(page(main).requireView().findViewById(R.id.llFamily));
        clickRow(find(dialog().getWindow().getDecorView(), RecyclerView.class), "朋友家");
        assertTrue(dialogText(), dialogText().contains("[尚未接受该家庭的邀请]"));
        // Confirming the 尚未接受 notice leads into family management.
        click(dialog().findViewById(R.id.tvRight));
        FamilyManageFragment manage = page(main);
        String list = texts(manage.requireView());
        // The invited home is followed in the dump by its 待接受邀请 marker.
        assertTrue(list, list.contains("[我的家][朋友家][待接受邀请]"));

        clickRow(manage.requireView().findViewById(R.id.rv), "朋友家");
        ProcessInvitationFragment invitation = page(main);
        assertEquals("朋友家", ((TextView) invitation.requireView().findViewById(R.id.tvName)).getText().toString());
        click(invitation, R.id.tvJoin);
        assertTrue(dialogText(), dialogText().contains("[操作成功]"));
        dismissTip();
        manage = page(main);
        list = texts(manage.requireView());
        assertFalse(list, list.contains("[待接受邀请]"));
        // Acceptance is checked through the home status read from the cloud, not only through the
        // list.
        assertEquals(2, cloudHome("朋友家").getHomeStatus());
    }
}
