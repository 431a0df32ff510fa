package com.telvivio.android;

import static com.telvivio.android.ui.login.UserFixture.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvivio.android.ui.family.FirstFamilyActivity;
import com.telvivio.android.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForcedLoginTest {
    @Test
    public void whenTheSessionEndsTheNextCloudCallLeadsToLogin() {
        account(PHONE, "secret1", false);
        agreed();
        AppDriver driver = new AppDriver();
        driver.start();
        Activity login = driver.follow(10_000);
        type(login, R.id.etAccount, PHONE);
        type(login, R.id.etPwd, "secret1");
        tap(login, R.id.tvLogin);
        Activity first = driver.follow(5_000);
        assertTrue(first instanceof FirstFamilyActivity);
        signOut();
        tap(first, R.id.tvCreate);
        tap(first, R.id.tvOk);
        assertTrue(driver.follow(5_000) instanceof LoginActivity);
        assertTrue(first.isFinishing());
    }
}
