// Stand-in for the vendor camera bundle's CameraSettingBellChimeActivity (not served by any registry): the bundle's own screen, not rebuilt; this
// gives its intent a target.
package com.tuya.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CameraSettingBellChimeActivity extends Activity {
    public static Intent gotoSettingBellChimeActivity(String devId, Context context) {
        return new Intent(context, CameraSettingBellChimeActivity.class).putExtra("extra_camera_uuid", devId);
    }
}
