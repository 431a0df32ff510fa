// Stand-in for the vendor scene bundle's FunctionListBeanWrapper (not served by any registry): a function row of a device for an action; only the members the bundle calls.
package com.tuya.smart.scene.base.bean;

import com.tuyasmart.stencil.bean.ActionBeanWrapper;

public class FunctionListBeanWrapper extends ActionBeanWrapper {
    private String defaultValue;
    private boolean editable;
    private ExtraPropertyBean extraProperty;
    private String functionType;
    private String valueType;
    private FunctionListBeanWrapper stepHighDpProperty;
    private FunctionListBeanWrapper stepLowDpProperty;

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

    public String getFunctionType() {
        return functionType;
    }

    public String getValueType() {
        return valueType;
    }

    public FunctionListBeanWrapper getStepHighDpProperty() {
        return stepHighDpProperty;
    }

    public FunctionListBeanWrapper getStepLowDpProperty() {
        return stepLowDpProperty;
    }
}
