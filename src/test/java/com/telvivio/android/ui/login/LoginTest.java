/*
 * Checks sign-in from the login screen: where a user lands depends on whether they have a home,
 * and bad input is refused. loginScreen marks the agreement accepted so no dialog covers the form,
 * and each test signs its user out so the app opens at login. logIn fills both fields and taps the
 * login button. Results are read from the next activity or from the screen dump.
 */
package com.telvivio.android.ui.login;

import static com.telvivio.android.Fixture.*;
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
        driver.type(R.id.etAccount, phone);
        driver.type(R.id.etPwd, pwd);
        driver.tap(R.id.tvLogin);
    }

    @Test
    public void aUserWithoutAHomeLogsInToTheFirstFamilyScreen() {
        signUp(PHONE);
        signOut();
        logIn(loginScreen(), PHONE, "secret1");
        assertTrue(driver.follow(5_000) instanceof FirstFamilyActivity);
    }

    @Test
    public void aUserWithAHomeLogsInToTheMainScreen() {
        signUp("13900139001");
        home("Home");
        signOut();
        logIn(loginScreen(), "13900139001", "secret1");
        assertTrue(driver.follow(5_000) instanceof MainActivity);
    }

    @Test
    public void anInvalidPhoneOrAWrongPasswordIsRefused() {
        signUp("13900139002");
        signOut();
        Activity login = loginScreen();
        // A ten-digit number is refused with 请输入手机号, and tvRight closes that tip before the next
        // attempt.
        logIn(login, "1390013900", "secret1");
        assertTrue(driver.screen(), driver.screen().contains("请输入手机号"));
        driver.tap(R.id.tvRight);
        // A five-character password is refused with 请输入密码.
        logIn(login, "13900139002", "12345");
        assertTrue(driver.screen(), driver.screen().contains("请输入密码"));
        driver.tap(R.id.tvRight);
        logIn(login, "13900139002", "secret2");
        assertTrue(driver.screen(), driver.screen().contains("登录失败") && driver.screen().contains("USER_PASSWD_WRONG"));
        // follow(500) still returns the login activity, so the failed sign-in left the user on
        // that screen.
        assertEquals(login, driver.follow(500));
    }
}
