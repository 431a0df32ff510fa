// Stand-in for the vendor panel's OTAUpdateActivity (not served by any registry): the firmware page is the bundle's own
// screen, not rebuilt; this gives its intent a target.
package com.tuya.smart.panel.newota.activity;

import android.app.Activity;
import android.content.Intent;

public class OTAUpdateActivity extends Activity {
    public static void gotoOTAActivity(Activity activity, String devId, boolean isForce) {
        activity.startActivity(new Intent(activity, OTAUpdateActivity.class).putExtra("devId", devId).putExtra("isForce", isForce));
    }
}
