// Stand-in for the vendor ui specs' ContentTypeLightBackBean (not served by any registry): the colour chosen on a light's dialog page; only the members the scene bundle calls.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeLightBackBean {
    private final float[] valueHSV;

    /** valueHSV: {h 0-360, s 0-1000, v 0-1000} for a colour; {brightness, temperature} for white light. */
    public ContentTypeLightBackBean(float[] valueHSV) {
        this.valueHSV = valueHSV;
    }

    public float[] getValueHSV() { return valueHSV; }

    /** The colour as Android HSV (s and v 0-1). */
    public float[] getPointHSV() {
        return new float[]{valueHSV[0], Math.min(1f, valueHSV[1] / 1000f), Math.min(1f, valueHSV[2] / 1000f)};
    }

    public int getBrightness() { return (int) valueHSV[0]; }

    public int getTemp() { return (int) valueHSV[1]; }
}
