/*
 * Immutable event carrying two SceneBeans, old and now, so a receiver can compare the scene before
 * and after.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

public class SceneChangeEvent {
    public final SceneBean old;
    public final SceneBean now;

    public SceneChangeEvent(SceneBean old, SceneBean now) {
        this.old = old;
        this.now = now;
    }
}
