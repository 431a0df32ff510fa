/*
 * Checks a first launch with no stored user: the splash screen comes first, then the login screen
 * with the agreement dialog over it.
 */
package com.telvivio.android;

import static org.junit.Assert.assertTrue;

import com.telvivio.android.ui.login.LoginActivity;
import com.telvivio.android.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void aNewUserGoesFromTheSplashToLoginWithTheAgreementDialog() {
        AppDriver driver = new AppDriver();
        assertTrue(driver.start() instanceof SplashActivity);
        assertTrue(driver.follow(10_000) instanceof LoginActivity);
        String screen = driver.screen();
        // The tests treat "dialog:" in the dump as present only while a dialog is open. The whole
        // dump serves as the failure message.
        assertTrue(screen, screen.contains("忘记密码") && screen.contains("dialog:") && screen.contains("同意"));
    }
}
