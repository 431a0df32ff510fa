package com.telvivio.android;

/** MoerdApp as Robolectric hosts it: the host has no native library folder, which SoLoader.init reads. */
public class HostApp extends MoerdApp {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.onCreate();
    }
}
