// Stand-in for the vendor scene bundle's PushOperatorActivity (not served by any registry): the bundle's screen, not rebuilt here; present as the class its files name.
package com.tuya.smart.scene.action.activity;

import android.app.Activity;

public class PushOperatorActivity extends Activity {
}
