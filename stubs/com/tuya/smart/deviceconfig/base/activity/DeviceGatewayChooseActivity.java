// Stand-in for the vendor pairing bundle's DeviceGatewayChooseActivity screen (not served by any registry; the bundle's screens are not in this build): the class the device-kind list starts to choose a gateway
package com.tuya.smart.deviceconfig.base.activity;

import android.app.Activity;

public class DeviceGatewayChooseActivity extends Activity {
}
