// Stand-in for the vendor SDK's FunctionDataPoint (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.util.List;

/** One writable dp of a device, as a scene action offers it. */
public class FunctionDataPoint {
    private long dpId;
    private String name;
    private String type;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private ValueSchemaBean valueSchemaBean;
    private StepDpPropertyBean stepHighDpProperty;
    private StepDpPropertyBean stepLowDpProperty;

    public long getDpId() { return dpId; }

    public void setDpId(long dpId) { this.dpId = dpId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public List<Object> getRangeKeys() { return rangeKeys; }

    public void setRangeKeys(List<Object> rangeKeys) { this.rangeKeys = rangeKeys; }

    public List<String> getRangeValues() { return rangeValues; }

    public void setRangeValues(List<String> rangeValues) { this.rangeValues = rangeValues; }

    public ValueSchemaBean getValueSchemaBean() { return valueSchemaBean; }

    public void setValueSchemaBean(ValueSchemaBean valueSchemaBean) { this.valueSchemaBean = valueSchemaBean; }

    public StepDpPropertyBean getStepHighDpProperty() { return stepHighDpProperty; }

    public void setStepHighDpProperty(StepDpPropertyBean stepHighDpProperty) { this.stepHighDpProperty = stepHighDpProperty; }

    public StepDpPropertyBean getStepLowDpProperty() { return stepLowDpProperty; }

    public void setStepLowDpProperty(StepDpPropertyBean stepLowDpProperty) { this.stepLowDpProperty = stepLowDpProperty; }

    public static class StepDpPropertyBean {
        private List<Integer> value;

        public List<Integer> getValue() { return value; }

        public void setValue(List<Integer> value) { this.value = value; }
    }
}
