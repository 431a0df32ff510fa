/*
 * Checks the settings of one family for a user who owns two homes. Renaming and choosing a new
 * city are saved together. Deleting goes through a confirmation and then a notice, after which the
 * family is gone from both the list and the cloud. openSettings is shared with the member tests:
 * it goes from the home screen's family selector into family management and opens one family.
 */
package com.telvivio.android.ui.family.manage;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilySettingsTest {
    /** From the home screen's family menu to the settings of that family. */
    static FamilySettingsFragment openSettings(Activity main, String family) {
        // The selector sits on the home fragment, and tapping it opens a dialog whose list holds
        // 家庭管理.
        click(page(main).requireView().findViewById(R.id.llFamily));
        clickRow(find(dialog().getWindow().getDecorView(), RecyclerView.class), "家庭管理");
        Fragment manage = page(main);
        clickRow(manage.requireView().findViewById(R.id.rv), family);
        return page(main);
    }

    @Test
    public void aFamilyIsRenamedMovedToAnotherCityAndDeleted() {
        signUp("13800000004");
        home("老家", "客厅");
        home("新家", "书房");
        Activity main = new AppDriver().launch();
        FamilySettingsFragment settings = openSettings(main, "新家");
        assertEquals("新家", ((EditText) settings.requireView().findViewById(R.id.etName)).getText().toString());
        ((EditText) settings.requireView().findViewById(R.id.etName)).setText("海景房");
        click(settings, R.id.llCity);
        chooseCity("广州市");
        assertEquals("广州市", ((TextView) settings.requireView().findViewById(R.id.tvCity)).getText().toString());
        // Saving returns to the management list, so the current page is read as that list.
        click(settings, R.id.tvSave);
        Fragment manage = page(main);
        assertTrue(texts(manage.requireView()), texts(manage.requireView()).contains("[海景房]"));
        HomeBean home = cloudHome("海景房");
        assertEquals("广州市", home.getGeoName());
        // This is the longitude stored with the 广州市 choice, compared within 1e-6.
        assertEquals(113.264, home.getLon(), 1e-6);

        clickRow(manage.requireView().findViewById(R.id.rv), "海景房");
        settings = page(main);
        click(settings, R.id.tvDelete);
        assertTrue(dialogText(), dialogText().contains("[确定删除该家庭吗？]"));
        // tvRight confirms the dialog, and a second dialog then reports the deletion.
        click(dialog().findViewById(R.id.tvRight));
        assertTrue(dialogText(), dialogText().contains("[家庭已删除]"));
        dismissTip();
        manage = page(main);
        assertFalse(texts(manage.requireView()), texts(manage.requireView()).contains("[海景房]"));
        assertNull(cloudHome("海景房"));
        // Only 老家 remains of the two homes.
        assertEquals(1, homes().size());
    }
}
