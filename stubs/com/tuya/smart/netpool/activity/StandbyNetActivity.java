// Stand-in for the vendor pairing bundle's StandbyNetActivity screen (not served by any registry; the bundle's screens are not in this build): the class the device network page starts for the standby networks
package com.tuya.smart.netpool.activity;

import android.app.Activity;

public class StandbyNetActivity extends Activity {
}
