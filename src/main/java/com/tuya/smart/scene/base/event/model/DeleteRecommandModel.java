/*
 * Data-free event posted by SceneEventSender.sendDeleteRecommand; subscribers match on the class
 * alone.
 */
package com.tuya.smart.scene.base.event.model;

public class DeleteRecommandModel {
    public DeleteRecommandModel() {
    }
}
