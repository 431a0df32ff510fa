// Stand-in for the vendor scene bundle's SmartCreateActivity (not served by any registry): the bundle's screen, not rebuilt here; present as the class its files name.
package com.tuya.smart.scene.main.activity;

import android.app.Activity;

public class SmartCreateActivity extends Activity {
}
