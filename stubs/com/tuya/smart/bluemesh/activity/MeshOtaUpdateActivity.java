// Stand-in for the vendor mesh bundle's MeshOtaUpdateActivity (not served by any registry; its screen is not rebuilt).
package com.tuya.smart.bluemesh.activity;

import android.app.Activity;
import android.content.Intent;

public class MeshOtaUpdateActivity extends Activity {

    public static void gotoOTAActivity(Activity activity, String devId, String meshId, boolean isGateway) {
        activity.startActivity(new Intent(activity, MeshOtaUpdateActivity.class).putExtra("extra_dev_id", devId)
                .putExtra("meshId", meshId).putExtra("extra_is_gateway", isGateway));
    }
}
