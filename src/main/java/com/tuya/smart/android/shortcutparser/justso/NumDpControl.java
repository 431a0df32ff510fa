/*
 * Models a numeric data point control. It reads range, step, scale and unit from the schema
 * property through a converter. It sets the status to the formatted current value and writes raw
 * integers back as JSON.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.INumDpControl;

import org.json.JSONException;
import org.json.JSONObject;

public class NumDpControl extends DpControl implements INumDpControl {

    public SHOW_TYPE showType;

    public NumDpConverter valueSpec;

    public NumDpControl(String dpId, Object originVal, SchemaBean schemaBean, SHOW_TYPE showType) {
        super(dpId, originVal, schemaBean);
        this.showType = showType;
        // The show type may be null, in which case the converter falls back to scale-based or
        // plain formatting.
        valueSpec = new NumDpConverter(schemaBean.getProperty(), this.showType);
        initStatus();
    }

    public void initStatus() {
        setStatus(valueSpec.formatValue(value));
    }

    @Override
    public String getDps(Object dpVal) {
        // dpVal must be an Integer, and it is written as the raw integer, without applying the
        // scale.
        int val = (int)dpVal;
        JSONObject dps = new JSONObject();
        try {
            dps.put(dpId, val);
        }catch (JSONException e){
            return "";
        }
        return dps.toString();
    }

    @Override
    public int getScale() {
        return valueSpec.getScale();
    }

    @Override
    public int getMin() {
        return valueSpec.getMin();
    }

    @Override
    public int getMax() {
        return valueSpec.getMax();
    }

    @Override
    public int getStep() {
        return valueSpec.getStep();
    }

    @Override
    public String getUnit() {
        return valueSpec.getUnit();
    }

    @Override
    public SHOW_TYPE getShowType() {
        return showType;
    }
}
