// Stand-in for the vendor SDK's TimeStampManager (not served by any registry): only the members this app calls.
package com.tuya.smart.android.network.util;

public class TimeStampManager {
    private static final TimeStampManager INSTANCE = new TimeStampManager();

    public static TimeStampManager instance() { return INSTANCE; }

    /** The cloud's time in seconds; the stand-in cloud runs on this clock. */
    public long getCurrentTimeStamp() { return System.currentTimeMillis() / 1000; }
}
