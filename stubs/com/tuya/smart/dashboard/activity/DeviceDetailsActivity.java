// Stand-in for the vendor's DeviceDetailsActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.dashboard.activity;

import android.app.Activity;

public class DeviceDetailsActivity extends Activity {
}
