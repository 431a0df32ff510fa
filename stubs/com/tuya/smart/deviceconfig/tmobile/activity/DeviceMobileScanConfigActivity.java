// Stand-in for the vendor pairing bundle's DeviceMobileScanConfigActivity screen (not served by any registry; the bundle's screens are not in this build): its start method, passing the pairing mode.
package com.tuya.smart.deviceconfig.tmobile.activity;

import android.app.Activity;
import android.content.Intent;

public class DeviceMobileScanConfigActivity extends Activity {
    public static void actionStart(Activity activity, int configMode) {
        activity.startActivity(new Intent(activity, DeviceMobileScanConfigActivity.class).putExtra("config_mode", configMode));
    }
}
