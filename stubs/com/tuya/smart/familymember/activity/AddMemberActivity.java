// Stand-in for the vendor's AddMemberActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.familymember.activity;

import android.app.Activity;

public class AddMemberActivity extends Activity {
}
