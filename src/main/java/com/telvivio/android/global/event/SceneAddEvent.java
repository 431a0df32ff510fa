/*
 * Immutable event carrying a single SceneBean.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

public class SceneAddEvent {
    public final SceneBean scene;
    public SceneAddEvent(SceneBean scene) {
        this.scene = scene;
    }
}
