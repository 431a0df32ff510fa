// Stand-in for the vendor scene bundle's SceneMainService (not served by any registry): the bundle's micro-service its files look up; only the members they call; no implementation is bundled in this build.
package com.tuya.smart.scene.api;

import com.tuya.smart.api.service.MicroService;

public abstract class SceneMainService extends MicroService {
    /** The class name of the screen that shows a scene running. */
    public abstract String getSceneExecuteActivity();
}
