/*
 * Checks the agreement dialog on the login screen. Opening the user agreement hides the dialog,
 * accepting it removes the dialog for good, and declining closes the login screen. Nothing in
 * these tests marks the agreement as accepted beforehand.
 */
package com.telvivio.android.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvivio.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void aNewUserReadsTheAgreementThenAccepts() {
        driver.start();
        Activity login = driver.follow(10_000);
        driver.click("《用户协议》");
        String screen = driver.waitFor("您需使用手机号注册账号");
        assertTrue(screen, screen.contains("您需使用手机号注册账号") && !screen.contains("dialog:"));
        // Going back from the agreement text brings the dialog back, so 同意 can be clicked.
        login.onBackPressed();
        driver.click("同意");
        assertFalse(driver.screen(), driver.screen().contains("dialog:"));
        // A second start shows that the acceptance was stored.
        driver.start();
        driver.follow(10_000);
        assertFalse(driver.screen(), driver.screen().contains("dialog:"));
    }

    @Test
    public void decliningClosesTheLoginScreen() {
        driver.start();
        Activity login = driver.follow(10_000);
        driver.click("不同意");
        assertTrue(login.isFinishing());
    }
}
