/*
 * Read-only event with an int type; the field's initializer is always replaced by the constructor
 * argument, and TYPE_ADD is the only defined value.
 */
package com.tuya.smart.scene.base.event.model;

public class UpdateEffectivePeriodModel {

    public static final int TYPE_ADD = 1;

    private int type = TYPE_ADD;

    public UpdateEffectivePeriodModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
