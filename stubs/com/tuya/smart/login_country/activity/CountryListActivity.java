// Stand-in for the vendor's CountryListActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.login_country.activity;

import android.app.Activity;

public class CountryListActivity extends Activity {
}
