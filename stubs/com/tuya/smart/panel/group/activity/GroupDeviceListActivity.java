// Stand-in for the vendor panel's GroupDeviceListActivity (not served by any registry): the bundle's own screen, not
// rebuilt; this gives its intent a target.
package com.tuya.smart.panel.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class GroupDeviceListActivity extends Activity {
    public static void startEdit(Context context, long groupId) {
        context.startActivity(new Intent(context, GroupDeviceListActivity.class).putExtra("extra_group_id", groupId));
    }
}
