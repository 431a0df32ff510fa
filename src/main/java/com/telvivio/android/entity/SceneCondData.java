/*
 * A common contract for scene condition entries: each turns itself into an SDK SceneCondition.
 */
package com.telvivio.android.entity;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

public interface SceneCondData {

    SceneCondition getSceneCondition();

}
