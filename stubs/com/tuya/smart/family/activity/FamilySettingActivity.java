// Stand-in for the vendor's FamilySettingActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.family.activity;

import android.app.Activity;

public class FamilySettingActivity extends Activity {
}
