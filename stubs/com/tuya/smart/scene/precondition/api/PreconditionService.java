// Stand-in for the vendor scene bundle's PreconditionService (not served by any registry): the bundle's micro-service its files look up; only the members they call; no implementation is bundled in this build.
package com.tuya.smart.scene.precondition.api;

import com.tuya.smart.api.service.MicroService;
import android.app.Activity;
import android.content.Intent;

public abstract class PreconditionService extends MicroService {
    public abstract void gotoEffectivePeriod(Activity activity, Intent intent, int requestCode);
}
