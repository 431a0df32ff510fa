/*
 * Checks that ending the cloud session while the app is open sends the next cloud action back to
 * login. The fixture prepares a signed-out user who has accepted the agreement, and the user signs
 * in through the screen. The session is then ended outside the app before tapping create.
 */
package com.telvivio.android;

import static com.telvivio.android.Fixture.*;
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
        signUp(PHONE);
        signOut();
        agreed();
        AppDriver driver = new AppDriver();
        driver.start();
        Activity login = driver.follow(10_000);
        driver.type(R.id.etAccount, PHONE);
        driver.type(R.id.etPwd, "secret1");
        driver.tap(R.id.tvLogin);
        Activity first = driver.follow(5_000);
        assertTrue(first instanceof FirstFamilyActivity);
        // Ending the session only after the UI sign-in means the taps below are what must detect
        // it.
        signOut();
        driver.tap(R.id.tvCreate);
        driver.tap(R.id.tvOk);
        assertTrue(driver.follow(5_000) instanceof LoginActivity);
        assertTrue(first.isFinishing());
    }
}
