// Stand-in for the vendor's ContentTypeSeekBarBean (not served by any registry): a seek-bar page; first is the value it was opened with.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeSeekBarBean extends AbsContentTypeViewBean {
    private int current;
    private int first;
    private boolean firstSet;
    private int max;
    private int min;
    private int scale;
    private int step = 1;
    private int type;
    private String unit;
    private String targetUnit;
    private int[] iconResourceId = new int[0];

    public int getCurrent() { return current; }

    public void setCurrent(int current) {
        this.current = current;
        if (!firstSet) {
            first = current;
            firstSet = true;
        }
    }

    public int getFirst() { return first; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getTargetUnit() { return targetUnit; }
    public void setTargetUnit(String targetUnit) { this.targetUnit = targetUnit; }
    public int[] getIconResourceId() { return iconResourceId; }
}
