/*
 * Test application that clears shared global state and gives the app a native library folder
 * before the real startup runs.
 */
package com.telvivio.android;

import com.telvivio.android.global.Globals;
import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * MoerdApp as Robolectric hosts it: the host has no native library folder, which SoLoader.init reads.
 * Each test's app starts as a new process: the app state an earlier test of this JVM left in Globals is dropped.
 */
public class HostApp extends MoerdApp {
    @Override
    public void onCreate() {
        Globals.clear();
        Globals.currentHome.setValue(new HomeBean());
        // This is set before super.onCreate so the startup that method runs finds a folder.
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.onCreate();
    }
}
