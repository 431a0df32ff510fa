// Stand-in for the vendor pairing bundle's DeviceNetListActivity screen (not served by any registry; the bundle's screens are not in this build): the class the device network page starts for the network list
package com.tuya.smart.netpool.activity;

import android.app.Activity;

public class DeviceNetListActivity extends Activity {
}
