/*
 * Data-free event posted by SceneEventSender.sendAddSceneFromRecommand; subscribers match on the
 * class alone.
 */
package com.tuya.smart.scene.base.event.model;

public class AddSceneFromRecommandModel {
    public AddSceneFromRecommandModel() {
    }
}
