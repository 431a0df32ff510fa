/*
 * Pairs a scene task with the name of its executor for display.
 */
package com.telvivio.android.entity;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public class SceneDisplayTask {
    public SceneTask task;
    public String executorName;
}
