// Stand-in for the vendor's AbsHomepageTriggerService (not served by any registry): home page triggers; no implementation ships in this build, look-ups find none.
package com.tuya.smart.homepage.trigger.api;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.trigger.api.enums.DeviceTriggerEnum;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsHomepageTriggerService extends MicroService {
    public abstract void fireDevicesTrigger(Activity activity, HomeBean home, DeviceTriggerEnum trigger);
}
