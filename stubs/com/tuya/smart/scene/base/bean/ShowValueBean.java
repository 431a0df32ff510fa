// Stand-in for the vendor scene bundle's ShowValueBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class ShowValueBean {
    private int maxValue;
    private int minValue;
    private int scale;
    private String unit;
    private boolean countDown;
    private boolean countDown1;
    private boolean persent;
    private boolean persent1;
    private boolean showDisplay;
    private int currentValue;
    private int inputStyle;
    private int intputType;
    private int step;
    private boolean weather;

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public boolean isCountDown1() {
        return countDown1;
    }

    public boolean isPersent() {
        return persent;
    }

    public boolean isPersent1() {
        return persent1;
    }

    public boolean isShowDisplay() {
        return showDisplay;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setInputStyle(int inputStyle) {
        this.inputStyle = inputStyle;
    }

    public void setIntputType(int intputType) {
        this.intputType = intputType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }
}
