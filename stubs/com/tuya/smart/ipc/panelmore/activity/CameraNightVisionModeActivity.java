// Stand-in for the vendor camera bundle's CameraNightVisionModeActivity (not served by any registry): the bundle's own screen, not rebuilt; this
// gives its intent a target.
package com.tuya.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CameraNightVisionModeActivity extends Activity {
    public static Intent getGotoNightVisionModeActivityIntent(String devId, Context context) {
        return new Intent(context, CameraNightVisionModeActivity.class).putExtra("extra_camera_uuid", devId);
    }
}
