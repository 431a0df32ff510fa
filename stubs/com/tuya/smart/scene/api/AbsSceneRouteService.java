// Stand-in for the vendor scene bundle's AbsSceneRouteService (not served by any registry): the bundle's micro-service its files look up; only the members they call; no implementation is bundled in this build.
package com.tuya.smart.scene.api;

import com.tuya.smart.api.service.MicroService;
import android.content.Intent;

public abstract class AbsSceneRouteService extends MicroService {
    public abstract void callbackSuccess(Intent intent, String data);
    public abstract void callbackSuccess(String key, String data);
}
