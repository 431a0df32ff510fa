// Stand-in for the vendor's ChooseFeedbackTypeActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.feedback.base.activity;

import android.app.Activity;

public class ChooseFeedbackTypeActivity extends Activity {
}
