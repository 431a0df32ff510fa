// Stand-in for the vendor panel's AddGroupDeviceResultActivity (not served by any registry; its screen is not rebuilt):
// the page listing the devices a group could not take.
package com.tuya.smart.panel.group.activity;

import android.app.Activity;

public class AddGroupDeviceResultActivity extends Activity {
}
