package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

/**
 * Carries the scene that was removed.
 */
public class SceneRemoveEvent {
    public final SceneBean scene;
    public SceneRemoveEvent(SceneBean scene) {
        this.scene = scene;
    }
}
