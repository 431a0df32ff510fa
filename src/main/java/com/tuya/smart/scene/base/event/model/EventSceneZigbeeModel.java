/*
 * Event carrying a type code and the scene tasks it applies to, plus an optional list of failed
 * tasks.
 */
package com.tuya.smart.scene.base.event.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class EventSceneZigbeeModel {

    /**
     * The type codes are spaced by ten and not checked; the constructor stores whatever int it
     * gets.
     */
    public static final int TYPE_CREAT = 20;
    public static final int TYPE_DELETE = 50;
    public static final int TYPE_DELETE_RETRY = 60;
    public static final int TYPE_EDIT = 30;
    public static final int TYPE_RETRY = 40;

    private int mType = 0;
    private List<SceneTask> mSceneTask;
    /**
     * Not set by the constructor, so it stays null until setFailTask is called.
     */
    private List<SceneTask> mFailTask;

    public EventSceneZigbeeModel(int type, List<SceneTask> tasks) {
        this.mType = type;
        this.mSceneTask = tasks;
    }

    public List<SceneTask> getSceneTask() {
        return mSceneTask;
    }

    public void setSceneTask(List<SceneTask> mSceneTask) {
        this.mSceneTask = mSceneTask;
    }


    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }


    public List<SceneTask> getFailTask() {
        return mFailTask;
    }

    public void setFailTask(List<SceneTask> mFailTask) {
        this.mFailTask = mFailTask;
    }
}
