package com.telvivio.android.ui.login;

import static com.telvivio.android.ui.login.UserFixture.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.family.FirstFamilyActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    @Test
    public void aForgottenPasswordIsResetWithACodeAndTheNewOneSignsIn() {
        account(PHONE, "secret1", false);
        agreed();
        AppDriver driver = new AppDriver();
        driver.start();
        Activity login = driver.follow(10_000);
        tap(login, "忘记密码");
        type(login, R.id.etAccount, PHONE);
        tap(login, "获取验证码");
        assertTrue(driver.screen(), driver.screen().contains("(60)"));
        type(login, R.id.etCode, code(PHONE));
        type(login, R.id.etPwd, "secret2");
        tap(login, "重置密码");
        assertTrue(driver.follow(5_000) instanceof FirstFamilyActivity);
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
    }
}
