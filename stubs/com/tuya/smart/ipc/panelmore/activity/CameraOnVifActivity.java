// Stand-in for the vendor camera bundle's CameraOnVifActivity (not served by any registry): the bundle's own screen, not rebuilt; this
// gives its intent a target.
package com.tuya.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CameraOnVifActivity extends Activity {
    public static Intent cameraOnVifActivityIntent(String devId, Context context) {
        return new Intent(context, CameraOnVifActivity.class).putExtra("extra_camera_uuid", devId);
    }
}
