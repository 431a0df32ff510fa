// Stand-in for the vendor camera bundle's CameraDisplayAdjustActivity (not served by any registry): the bundle's own screen, not rebuilt; this
// gives its intent a target.
package com.tuya.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CameraDisplayAdjustActivity extends Activity {
    public static Intent gotoCameraDisplayAdjustActivity(String devId, Context context) {
        return new Intent(context, CameraDisplayAdjustActivity.class).putExtra("extra_camera_uuid", devId);
    }
}
