// Stand-in for the vendor's RoomManageActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.family.activity;

import android.app.Activity;

public class RoomManageActivity extends Activity {
}
