// Stand-in for the vendor ui specs' ContentTypeNumberPickerBean (not served by any registry): a number-picker page of a dialog; only the members the scene bundle calls.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeNumberPickerBean extends AbsContentTypeViewBean {
    private int current;
    private int max;
    private int min;
    private int step = 1;

    public void setCurrent(int current) { this.current = current; }

    public void setMax(int max) { this.max = max; }

    public void setMin(int min) { this.min = min; }

    public void setStep(int step) { this.step = step; }

    /** What the page gives back when confirmed: the current number, kept in its bounds. */
    Integer back() {
        return Math.max(min, Math.min(max, current));
    }
}
