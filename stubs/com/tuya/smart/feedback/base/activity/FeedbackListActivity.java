// Stand-in for the vendor's FeedbackListActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.activity;

public class FeedbackListActivity {

}
