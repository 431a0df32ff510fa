// Stand-in for the vendor scene bundle's AbsSceneActionService (not served by any registry): the bundle's micro-service its files look up; only the members they call; no implementation is bundled in this build.
package com.tuya.smart.scene.action.api;

import com.tuya.smart.api.service.MicroService;
import android.app.Activity;
import android.content.Intent;

public abstract class AbsSceneActionService extends MicroService {
    public abstract void gotoActionChooseActivity(Activity activity, Intent intent);
    public abstract void gotoActionCreateListActivity(Activity activity, Intent intent);
    public abstract void gotoChooseManualActivity(Activity activity, Intent intent);
    public abstract void gotoChooseSmartActivity(Activity activity, Intent intent);
    public abstract void gotoDelayActivity(Activity activity, Intent intent);
    public abstract void gotoDeviceChooseActivity(Activity activity, Intent intent);
    public abstract void gotoPushOperatorActivity(Activity activity, Intent intent);
}
