/*
 * Switches the family from the home tab's menu and checks that the scene tab reloads. Test home
 * gets a Wi-Fi light and a scene, and a second family, 办公室, is added with the room 会议室. The app
 * starts through launch, which must land on MainActivity. Before the switch the scene tab shows
 * the first family's light and scene. After 办公室 is chosen it shows 会议室 and 暂无场景, and nothing of
 * the first family.
 */
package com.telvivio.android.ui.main.home;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.MainActivity;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SwitchFamilyTest {
    @Test
    public void switchingTheFamilyFromTheHomeMenuReloadsItsRoomsDevicesAndScenes() {
        device("vd-light-wifi-1");
        // The scene is created in Test home, which cloudHome finds by its name.
        TuyaHomeSdk.getSceneManagerInstance().createScene(cloudHome("Test home").getHomeId(), "回家模式", false, "", "", "", null,
                Collections.singletonList(TuyaHomeSdk.getSceneManagerInstance().createDpTask("vd-light-wifi-1", Map.of("20", true))),
                null, 1, new ITuyaResultCallback<SceneBean>() {
                    public void onSuccess(SceneBean s) {
                    }

                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        home("办公室", "会议室");
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        AppDriver driver = new AppDriver();
        Activity main = driver.launch();
        assertTrue(driver.screen(), main instanceof MainActivity);
        BottomNavigationView tabs = main.findViewById(R.id.bnv);
        tabs.setSelectedItemId(R.id.item_scene);
        String before = driver.screen();
        assertTrue(before, before.contains("[Colour Light]") && before.contains("[回家模式]") && !before.contains("[会议室]"));

        tabs.setSelectedItemId(R.id.item_home);
        click(page(main).requireView().findViewById(R.id.llFamily));
        // The family list is the dialog's RecyclerView, and the row reading 办公室 is clicked.
        clickRow(find(dialog().getWindow().getDecorView(), RecyclerView.class), "办公室");
        // The home tab's header must read 办公室 before the scene tab is checked.
        assertTrue(driver.screen(), driver.screen().contains("[办公室] [首页]"));
        tabs.setSelectedItemId(R.id.item_scene);
        String after = driver.screen();
        assertTrue(after, after.contains("[会议室]") && after.contains("[暂无场景]"));
        assertFalse(after, after.contains("[Colour Light]") || after.contains("[回家模式]"));
    }
}
