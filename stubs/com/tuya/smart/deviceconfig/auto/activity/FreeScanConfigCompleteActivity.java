// Stand-in for the vendor pairing bundle's FreeScanConfigCompleteActivity screen (not served by any registry; the bundle's screens are not in this build): the class the scan-and-pair page starts for its results
package com.tuya.smart.deviceconfig.auto.activity;

import android.app.Activity;

public class FreeScanConfigCompleteActivity extends Activity {
}
