package com.telvivio.android.ui.login;

import static com.telvivio.android.ui.login.UserFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.MainActivity;
import com.telvivio.android.ui.family.FirstFamilyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppDriver driver = new AppDriver();

    private Activity loginScreen() {
        agreed();
        driver.start();
        Activity login = driver.follow(10_000);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private void logIn(Activity login, String phone, String pwd) {
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPwd, pwd);
        tap(login, R.id.tvLogin);
    }

    @Test
    public void aUserWithoutAHomeLogsInToTheFirstFamilyScreen() {
        account(PHONE, "secret1", false);
        logIn(loginScreen(), PHONE, "secret1");
        assertTrue(driver.follow(5_000) instanceof FirstFamilyActivity);
    }

    @Test
    public void aUserWithAHomeLogsInToTheMainScreen() {
        account("13900139001", "secret1", true);
        signOut();
        logIn(loginScreen(), "13900139001", "secret1");
        assertTrue(driver.follow(5_000) instanceof MainActivity);
    }

    @Test
    public void anInvalidPhoneOrAWrongPasswordIsRefused() {
        account("13900139002", "secret1", false);
        Activity login = loginScreen();
        logIn(login, "1390013900", "secret1");
        assertTrue(driver.screen(), driver.screen().contains("请输入手机号"));
        tap(login, R.id.tvRight);
        logIn(login, "13900139002", "12345");
        assertTrue(driver.screen(), driver.screen().contains("请输入密码"));
        tap(login, R.id.tvRight);
        logIn(login, "13900139002", "secret2");
        assertTrue(driver.screen(), driver.screen().contains("登录失败") && driver.screen().contains("USER_PASSWD_WRONG"));
        assertEquals(login, driver.follow(500));
    }
}
