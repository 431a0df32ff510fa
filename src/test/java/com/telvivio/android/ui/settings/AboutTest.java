/*
 * Opens About from the settings tab, checks that the version is shown with no dialog open, and
 * runs the manual update check twice. The first check runs while the update server is publishing
 * and the second after it has stopped. Both times the check ends with the "already the latest
 * version" message.
 */
package com.telvivio.android.ui.settings;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.update.UpdateServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @After
    public void stop() {
        // Runs even when the test fails part-way, so the server never outlives this test.
        UpdateServer.stop();
    }

    @Test
    public void aboutShowsTheVersionAndTheManualCheckFindsNoNewerOneOrNoAnswer() throws Exception {
        UpdateServer.publish(167, List.of("当前版本"), new byte[]{1});
        UpdateServer.start();
        AppDriver driver = new AppDriver();
        userWithHome(PHONE);
        driver.start();
        Activity main = driver.follow(10_000);
        driver.tap(R.id.item_mine);
        driver.click("设置");
        driver.click("关于");
        // No "dialog:" text means no update prompt opened by itself.
        assertTrue(driver.screen(), driver.screen().contains("[1.6.7]") && !driver.screen().contains("dialog:"));
        driver.click("检查更新");
        assertTrue(driver.waitFor("已经是最新版本！").contains("已经是最新版本！"));
        // button1 is the positive button, which closes the message dialog.
        driver.tap(android.R.id.button1);
        assertFalse(driver.screen().contains("dialog:"));
        // With the server stopped the check gets no answer, yet it ends with the same message.
        UpdateServer.stop();
        driver.click("检查更新");
        assertTrue(driver.waitFor("已经是最新版本！").contains("已经是最新版本！"));
    }
}
