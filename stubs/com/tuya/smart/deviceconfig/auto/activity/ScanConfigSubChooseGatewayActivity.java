// Stand-in for the vendor pairing bundle's ScanConfigSubChooseGatewayActivity screen (not served by any registry; the bundle's screens are not in this build): the class the scan-and-pair page starts to choose a gateway
package com.tuya.smart.deviceconfig.auto.activity;

import android.app.Activity;

public class ScanConfigSubChooseGatewayActivity extends Activity {
}
