/*
 * Drives the app's update flow end to end under Robolectric. UpdateServer serves a published
 * version with notes and APK bytes, and the app is started against it. The first test checks the
 * offer dialog, the download toast and the install intent, then reads the APK back through the
 * intent's content URI. The second publishes version 167, which its test name calls the app's own
 * version, and expects no dialog.
 */
package com.telvivio.android.ui;

import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telvivio.android.AppDriver;
import com.telvivio.update.UpdateServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final AppDriver driver = new AppDriver();

    /**
     * Runs after each test, pass or fail, so the server started inside each test is shut down
     * before the next one starts.
     */
    @After
    public void stop() {
        UpdateServer.stop();
    }

    @Test
    public void aNewerVersionIsOfferedAtStartWithItsNotesAndItsApkDownloaded() throws Exception {
        byte[] apk = "the new apk".getBytes();
        UpdateServer.publish(168, List.of("修复已知问题", "新增场景"), apk);
        UpdateServer.start();
        userWithHome(PHONE);
        driver.start();
        Activity main = driver.follow(10_000);
        String screen = driver.waitFor("有可用的更新");
        assertTrue(screen, screen.contains("有可用的更新") && screen.contains("修复已知问题\n新增场景"));
        driver.click("立即更新");
        // downloadApk shows this toast before it enqueues the request, so it is already the latest
        // toast right after the click.
        assertEquals("正在下载更新...", ShadowToast.getTextOfLatestToast());
        Intent install = null;
        // The download runs on OkHttp's thread and posts startActivity back to the main thread, so
        // each round sleeps 30 ms and then idles the main looper. After 100 rounds, about 3 s,
        // install may still be null, and the next line then fails.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(30);
            idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // handed over as the app's own content, which the installer is allowed to read
        assertEquals("content", install.getData().getScheme());
        // (left open: closing it under Robolectric needs java.io opened to reflection)
        assertArrayEquals(apk, main.getContentResolver().openInputStream(install.getData()).readAllBytes());
    }

    @Test
    public void theSameVersionOffersNothingAtStart() throws Exception {
        UpdateServer.publish(167, List.of("当前版本"), new byte[]{1});
        UpdateServer.start();
        userWithHome("13900139005");
        driver.start();
        driver.follow(10_000);
        assertFalse(driver.waitFor("dialog:").contains("dialog:"));
    }
}
