// Stand-in for the vendor camera bundle's CameraWorkModeActivity (not served by any registry): the bundle's own screen, not rebuilt; this
// gives its intent a target.
package com.tuya.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CameraWorkModeActivity extends Activity {
    public static Intent gotoCameraWorkModeActivityIntent(String devId, Context context) {
        return new Intent(context, CameraWorkModeActivity.class).putExtra("extra_camera_uuid", devId);
    }
}
