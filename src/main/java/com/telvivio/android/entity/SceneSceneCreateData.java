/*
 * Holds the conditions and scenes gathered while building a scene; both lists start empty and the
 * fields are public for callers to fill.
 */
package com.telvivio.android.entity;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;

public class SceneSceneCreateData {

    public ArrayList<Object>    conditions;
    public ArrayList<SceneBean> scenes;

    public SceneSceneCreateData() {
        conditions = new ArrayList<>();
        scenes = new ArrayList<>();
    }

}
