// Stand-in for the vendor ui specs' ContentTypeLightBean (not served by any registry): the colour page of a light's dialog: the current {h, s, v} and their bounds.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeLightBean extends AbsContentTypeViewBean {
    private float[] colorCurrent;
    private int[] colorMax;
    private int[] colorMin;

    public void setColorCurrent(float[] colorCurrent) { this.colorCurrent = colorCurrent; }

    public void setColorMax(int[] colorMax) { this.colorMax = colorMax; }

    public void setColorMin(int[] colorMin) { this.colorMin = colorMin; }

    /** What the page gives back when confirmed: the current colour. */
    ContentTypeLightBackBean back() {
        return new ContentTypeLightBackBean(colorCurrent.clone());
    }
}
