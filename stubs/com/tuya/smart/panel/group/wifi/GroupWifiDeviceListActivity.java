// Stand-in for the vendor panel's GroupWifiDeviceListActivity (not served by any registry): the bundle's own screen, not rebuilt; this gives its
// intent a target.
package com.tuya.smart.panel.group.wifi;

import android.app.Activity;

public class GroupWifiDeviceListActivity extends Activity {
}
