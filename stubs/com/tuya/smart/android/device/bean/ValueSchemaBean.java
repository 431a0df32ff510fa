// Stand-in for the vendor SDK's ValueSchemaBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

public class ValueSchemaBean {
    private int max;
    private int min;
    private int scale;
    private int step;
    private String unit;

    public int getMax() { return max; }

    public void setMax(int max) { this.max = max; }

    public int getMin() { return min; }

    public void setMin(int min) { this.min = min; }

    public int getScale() { return scale; }

    public void setScale(int scale) { this.scale = scale; }

    public int getStep() { return step; }

    public void setStep(int step) { this.step = step; }

    public String getUnit() { return unit; }

    public void setUnit(String unit) { this.unit = unit; }
}
