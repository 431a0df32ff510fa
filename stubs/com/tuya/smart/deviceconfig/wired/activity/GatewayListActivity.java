// Stand-in for the vendor pairing bundle's GatewayListActivity screen (not served by any registry; the bundle's screens are not in this build): the class the gateway scan starts for the gateways found
package com.tuya.smart.deviceconfig.wired.activity;

import android.app.Activity;

public class GatewayListActivity extends Activity {
}
