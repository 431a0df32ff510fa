/*
 * Checks that pinned groups and scenes belong to one family. A Wi-Fi group and a scene are created
 * through the SDK before the main screen starts, and a second family, 办公室, is added. Both items
 * are then pinned on the home tab. Switching families through llFamily must show the add prompts
 * in 办公室 and the pins again back in Test home.
 */
package com.telvivio.android.ui.main.home;

import static org.junit.Assert.assertTrue;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeCommonGroupsScenesTest {
    @Test
    public void pinnedGroupsAndScenesAreKeptPerFamily() {
        Fixture.device("vd-light-wifi-1");
        long home = Fixture.homes().get(0).getHomeId();
        TuyaHomeSdk.newWifiGroupInstance().createWifiGroup(home, "Lights", "zvkvdjg9zugnj24o",
                Collections.singletonList("vd-light-wifi-1"), new Done<>());
        // The scene holds one task, which sets dp "20" of the Wi-Fi light to true.
        TuyaHomeSdk.getSceneManagerInstance().createScene(home, "回家模式", false, "", "", "", null,
                Collections.singletonList(TuyaHomeSdk.getSceneManagerInstance().createDpTask("vd-light-wifi-1", Map.of("20", true))),
                null, 1, new Done<SceneBean>());
        Fixture.home("办公室");
        AppDriver app = new AppDriver();
        app.main();

        app.click("添加群组");
        app.click("Lights");
        app.click("保存");
        app.click("添加场景");
        app.click("回家模式");
        app.click("保存");
        String screen = app.screen();
        // Once items are pinned, the add prompts for groups and scenes no longer show and the
        // pinned items do.
        assertTrue(screen, screen.contains("[Lights]") && screen.contains("[回家模式]") && !screen.contains("[添加群组]") && !screen.contains("[添加场景]"));

        // the other family has pinned nothing; back in the first, its pins are there again
        app.tap(R.id.llFamily);
        app.click("办公室");
        screen = app.screen();
        assertTrue(screen, screen.contains("[添加群组]") && screen.contains("[添加场景]") && !screen.contains("[Lights]"));
        app.tap(R.id.llFamily);
        app.click("Test home");
        screen = app.screen();
        assertTrue(screen, screen.contains("[Lights]") && screen.contains("[回家模式]"));
    }

    /**
     * A callback that ignores results and fails the test on any SDK error.
     */
    private static final class Done<T> implements ITuyaResultCallback<T> {
        public void onSuccess(T result) {
        }

        public void onError(String code, String error) {
            throw new AssertionError(error);
        }
    }
}
