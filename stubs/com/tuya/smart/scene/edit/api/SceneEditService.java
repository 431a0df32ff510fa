// Stand-in for the vendor scene bundle's SceneEditService (not served by any registry): the service that opens the scene edit screens; only the members its files call.
package com.tuya.smart.scene.edit.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;

public abstract class SceneEditService extends MicroService {

    public abstract void gotoSmartAddActivity(Activity activity, Bundle bundle, int requestCode);

    public abstract void gotoSmartEditActivity(Activity activity, Bundle bundle, int requestCode);

    public abstract void gotoSmartEditActivity(Activity activity, Intent intent, int requestCode);

    public abstract void gotoManulEditActivity(Activity activity, Bundle bundle, int requestCode);

    public abstract void gotoManulEditActivity(Activity activity, Intent intent, int requestCode);
}
