// Stand-in for the vendor's FeedbackListActivity (not served by any registry; the bundle's own screen is not in this build): names the screen the vendor files start.
package com.tuya.smart.feedback.base.activity;

import android.app.Activity;

public class FeedbackListActivity extends Activity {
}
