/*
 * Event pairing a scene id with one boolean; SceneEventSender.sendEnableOrDisableSmart fills the
 * boolean from its isEnable argument.
 */
package com.tuya.smart.scene.base.event.model;

public class EnabelDisableSamrtModel {
    private String mSceneId;
    private boolean isAutoType;

    public EnabelDisableSamrtModel(String sceneId, boolean isAutoType) {
        this.mSceneId = sceneId;
        this.isAutoType = isAutoType;
    }

    public String getSceneId() {
        return mSceneId;
    }

    public void setSceneId(String sceneId) {
        this.mSceneId = sceneId;
    }

    /**
     * Returns the flag set at construction or by setAutoType.
     */
    public boolean isAutoType() {
        return isAutoType;
    }

    public void setAutoType(boolean autoType) {
        isAutoType = autoType;
    }
}
