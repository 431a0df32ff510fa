/*
 * Reads the range, step, scale and unit from a numeric schema property and formats a raw integer
 * value for display.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.shortcutparser.api.INumDpControl;

public class NumDpConverter {

    public int max;

    public int min;

    public int step;

    public int scale;

    public String unit;

    public INumDpControl.SHOW_TYPE showType;

    public NumDpConverter(String property, INumDpControl.SHOW_TYPE showType) {
        ValueSchemaBean bean = JSONObject.parseObject(property, ValueSchemaBean.class);
        this.max = bean.getMax();
        this.min = bean.getMin();
        this.step = bean.getStep();
        this.scale = bean.getScale();
        this.unit = bean.getUnit();
        this.showType = showType;
    }

    /**
     * Percent types ignore scale and unit. Otherwise a positive scale divides by ten to that
     * power, so 255 with scale 1 and unit °C gives 25.5°C, while scale 0 prints the raw value
     * followed by the unit. The value must be an Integer for the percent and scale branches.
     */
    public String formatValue(Object value) {

        // A null unit becomes empty here, so getUnit also returns "" once a value has been
        // formatted.
        if (unit == null) {
            unit = "";
        }

        String vs = null;

        if (showType != null && showType.equals(INumDpControl.SHOW_TYPE.SHOW_TYPE_PERCENT)) {

            vs = PercentUtils.toPercent((Integer) value, min, max) + "%";

        } else if (showType != null && showType.equals(INumDpControl.SHOW_TYPE.SHOW_TYPE_PERCENT1)) {

            vs = PercentUtils.toPercentOneBased((Integer) value, min, max) + "%";

        } else if (scale > 0) {

            double number = Math.pow(10, scale);
            double vv = ((Integer) value) / number;
            vs = String.format("%." + scale + "f", vv) + unit;

        } else {

            vs = value + unit;
        }

        return vs;
    }

    public int getMin() {
        return min;
    }


    public int getScale() {
        return scale;
    }

    public int getStep() {
        return step;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getMax() {
        return max;
    }
}
