// Stand-in for the vendor panel's DevPanelMoreActivity (not served by any registry): the bundle's own screen, not rebuilt; this gives its
// intent a target.
package com.tuya.smart.panel.base.activity;

import android.app.Activity;

public class DevPanelMoreActivity extends Activity {
}
