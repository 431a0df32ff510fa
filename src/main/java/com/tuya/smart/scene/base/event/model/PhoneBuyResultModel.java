/*
 * Read-only event with a success flag and an int type.
 */
package com.tuya.smart.scene.base.event.model;

public class PhoneBuyResultModel {
    private boolean isSuc;
    private int type;

    /**
     * Leaves type at Java's default of 0.
     */
    public PhoneBuyResultModel(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public PhoneBuyResultModel(boolean isSuc, int type) {
        this.isSuc = isSuc;
        this.type = type;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public int getType() {
        return type;
    }
}
