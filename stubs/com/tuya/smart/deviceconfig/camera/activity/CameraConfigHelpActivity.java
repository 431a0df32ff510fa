// Stand-in for the vendor pairing bundle's CameraConfigHelpActivity screen (not served by any registry; the bundle's screens are not in this build): the class the camera QR page starts for help
package com.tuya.smart.deviceconfig.camera.activity;

import android.app.Activity;

public class CameraConfigHelpActivity extends Activity {
}
