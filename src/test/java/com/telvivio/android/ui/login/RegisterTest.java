/*
 * Checks registration. Requesting a code starts a countdown that blocks another request until it
 * ends. Signing up with a wrong code shows the cloud's error, while the right code signs the user
 * in and opens the first family screen. registerScreen marks the agreement accepted, opens
 * registration from login and types the phone number.
 */
package com.telvivio.android.ui.login;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.family.FirstFamilyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final AppDriver driver = new AppDriver();

    private Activity registerScreen(String phone) {
        agreed();
        driver.start();
        Activity login = driver.follow(10_000);
        driver.click("注册账号");
        driver.type(R.id.etAccount, phone);
        return login;
    }

    @Test
    public void aCodeIsSentAndAnotherOnlyAfterTheCountdown() {
        Activity screen = registerScreen("13700137000");
        driver.click("获取验证码");
        // Right after sending, the label reads (5x), for example (59).
        assertTrue(driver.screen(), driver.screen().contains("验证码已发送") && driver.screen().matches("(?s).*\\(5\\d\\).*"));
        driver.tap(R.id.tvRight);
        driver.click("获取验证码");
        assertEquals("请稍后再获取验证码", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper's clock by 60 seconds runs the countdown out without real
        // waiting, after which no parenthesis is left on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(driver.screen(), driver.screen().contains("("));
        driver.click("获取验证码");
        assertTrue(driver.screen(), driver.screen().matches("(?s).*\\(5\\d\\).*"));
    }

    @Test
    public void aNewUserRegistersWithTheCodeAndIsSignedIn() {
        Activity screen = registerScreen("13700137001");
        driver.click("获取验证码");
        driver.tap(R.id.tvRight);
        driver.type(R.id.etPwd, "secret1");
        // Picks a code that surely differs from the real one: 000000, unless that is the code the
        // cloud issued.
        driver.type(R.id.etCode, "000000".equals(code("13700137001")) ? "111111" : "000000");
        driver.tap(R.id.tvLogin);
        assertTrue(driver.screen(), driver.screen().contains("失败：Wrong verification code（ILLEGAL_VERIFY_CODE）"));
        driver.tap(R.id.tvRight);
        driver.type(R.id.etCode, code("13700137001"));
        driver.tap(R.id.tvLogin);
        assertTrue(driver.follow(5_000) instanceof FirstFamilyActivity);
    }
}
