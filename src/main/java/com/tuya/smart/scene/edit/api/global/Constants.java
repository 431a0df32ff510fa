/*
 * Shared string keys for an entity id and a scenes entry.
 */
package com.tuya.smart.scene.edit.api.global;

public class Constants {
    public final static String DATA_ENTITY_ID = "entityId";
    public static final String DATA_SCENES = "scenes";
}
