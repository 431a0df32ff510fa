// Stand-in for the vendor scene bundle's FunctionListBeanWrapper (not served by any registry): a function row of a device for an action; only the members the bundle calls.
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;

public class FunctionListBeanWrapper extends ActionBeanWrapper {
    private String defaultValue;
    private boolean editable;
    private ExtraPropertyBean extraProperty;
    private int functionType;
    private String valueType;
    private FunctionDataPoint.StepDpPropertyBean stepHighDpProperty;
    private FunctionDataPoint.StepDpPropertyBean stepLowDpProperty;

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean getEditable() {
        return editable;
    }

    public ExtraPropertyBean getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(ExtraPropertyBean extraProperty) {
        this.extraProperty = extraProperty;
    }

    public int getFunctionType() {
        return functionType;
    }

    public String getValueType() {
        return valueType;
    }

    public FunctionDataPoint.StepDpPropertyBean getStepHighDpProperty() {
        return stepHighDpProperty;
    }

    public FunctionDataPoint.StepDpPropertyBean getStepLowDpProperty() {
        return stepLowDpProperty;
    }

    public void fill(String defaultValue, boolean editable, int functionType, String valueType,
              FunctionDataPoint.StepDpPropertyBean high, FunctionDataPoint.StepDpPropertyBean low) {
        this.defaultValue = defaultValue;
        this.editable = editable;
        this.functionType = functionType;
        this.valueType = valueType;
        this.stepHighDpProperty = high;
        this.stepLowDpProperty = low;
    }
}
