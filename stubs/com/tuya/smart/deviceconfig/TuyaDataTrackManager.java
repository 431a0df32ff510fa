// Stand-in for the vendor's TuyaDataTrackManager (not served by any registry): pairing statistics, written to the log (no upload here).
package com.tuya.smart.deviceconfig;

import android.util.Log;

import java.util.Map;

public class TuyaDataTrackManager {
    public static void uploadTrackData(Map<String, Object> data) {
        Log.d("TuyaDataTrack", String.valueOf(data));
    }
}
