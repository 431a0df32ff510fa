// Stand-in for the vendor's SmsLoginPhoneBindActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.login.base.activity;

import android.app.Activity;

public class SmsLoginPhoneBindActivity extends Activity {
}
