/*
 * Immutable event carrying a single primitive showClickScene flag.
 */
package com.telvivio.android.global.event.ui;

public class ShowClickSceneEvent {
    public final boolean showClickScene;

    public ShowClickSceneEvent(boolean showClickScene) {
        this.showClickScene = showClickScene;
    }
}
