/*
 * Logs a user out from settings and checks every step. The confirmation prompt appears, the login
 * screen opens, the main activity finishes and the SDK reports no login. A fresh launcher start
 * then leads straight to login.
 */
package com.telvivio.android.ui.settings;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.login.LoginActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void aUserLogsOutFromSettingsAndTheNextStartShowsLogin() {
        AppDriver driver = new AppDriver();
        userWithHome(PHONE);
        driver.start();
        Activity main = driver.follow(10_000);
        driver.tap(R.id.item_mine);
        driver.click("设置");
        driver.click("退出登录");
        assertTrue(driver.screen(), driver.screen().contains("确定退出登录吗？"));
        // tvRight is the prompt's confirm button.
        driver.tap(R.id.tvRight);
        assertTrue(driver.follow(5_000) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
        // A second start with no user logged in must route to login, not to the main screen.
        driver.start();
        assertTrue(driver.follow(10_000) instanceof LoginActivity);
    }
}
