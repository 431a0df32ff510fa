package com.telvivio.android.ui.login;

import static com.telvivio.android.ui.login.UserFixture.*;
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
        tap(login, "注册账号");
        type(login, R.id.etAccount, phone);
        return login;
    }

    @Test
    public void aCodeIsSentAndAnotherOnlyAfterTheCountdown() {
        Activity screen = registerScreen("13700137000");
        tap(screen, "获取验证码");
        assertTrue(driver.screen(), driver.screen().contains("验证码已发送") && driver.screen().contains("(60)"));
        tap(screen, R.id.tvRight);
        tap(screen, "获取验证码");
        assertEquals("请稍后再获取验证码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(driver.screen(), driver.screen().contains("("));
        tap(screen, "获取验证码");
        assertTrue(driver.screen(), driver.screen().contains("(60)"));
    }

    @Test
    public void aNewUserRegistersWithTheCodeAndIsSignedIn() {
        Activity screen = registerScreen("13700137001");
        tap(screen, "获取验证码");
        tap(screen, R.id.tvRight);
        type(screen, R.id.etPwd, "secret1");
        type(screen, R.id.etCode, "000000".equals(code("13700137001")) ? "111111" : "000000");
        tap(screen, R.id.tvLogin);
        assertTrue(driver.screen(), driver.screen().contains("失败：Wrong verification code（ILLEGAL_VERIFY_CODE）"));
        tap(screen, R.id.tvRight);
        type(screen, R.id.etCode, code("13700137001"));
        tap(screen, R.id.tvLogin);
        assertTrue(driver.follow(5_000) instanceof FirstFamilyActivity);
    }
}
