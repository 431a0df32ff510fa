// Stand-in for the vendor's AbsHomepageTriggerService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.trigger.api;

import android.app.Activity;
import com.tuya.smart.home.sdk.bean.HomeBean;

public abstract class AbsHomepageTriggerService {
    public void fireDevicesTrigger(Activity a0, HomeBean a1, Object a2) {}
}
