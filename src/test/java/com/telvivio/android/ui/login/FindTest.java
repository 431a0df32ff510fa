/*
 * Checks password reset from the login screen for a user with no home. A code is requested, the
 * code the cloud issued is read from the fixture and typed in with a new password, and the reset
 * signs the user in and opens the first family screen.
 */
package com.telvivio.android.ui.login;

import static com.telvivio.android.Fixture.*;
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
        signUp(PHONE);
        signOut();
        agreed();
        AppDriver driver = new AppDriver();
        driver.start();
        Activity login = driver.follow(10_000);
        driver.click("忘记密码");
        driver.type(R.id.etAccount, PHONE);
        driver.click("获取验证码");
        // Matches a countdown such as (59) anywhere in the dump. (?s) lets .* cross line breaks.
        assertTrue(driver.screen(), driver.screen().matches("(?s).*\\(5\\d\\).*"));
        driver.type(R.id.etCode, code(PHONE));
        driver.type(R.id.etPwd, "secret2");
        driver.click("重置密码");
        assertTrue(driver.follow(5_000) instanceof FirstFamilyActivity);
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
    }
}
