// Stand-in for the vendor stencil's ActionBeanWrapper (not served by any registry): a function or condition row of a device as the scene screens show it; only the members the bundle calls.
package com.tuyasmart.stencil.bean;

import java.io.Serializable;
import java.util.List;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

public class ActionBeanWrapper implements Serializable {
    private long id;
    private String name;
    private String type;
    private long dpId;
    private Object chooseKey;
    private String chooseRangeValue;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private ValueSchemaBean valueSceheamData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDpId() {
        return dpId;
    }

    public void setDpId(long dpId) {
        this.dpId = dpId;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }

    public String getChooseRangeValue() {
        return chooseRangeValue;
    }

    public void setChooseRangeValue(String chooseRangeValue) {
        this.chooseRangeValue = chooseRangeValue;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List<Object> rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }

    public ValueSchemaBean getValueSceheamData() {
        return valueSceheamData;
    }

    public void setValueSceheamData(ValueSchemaBean valueSceheamData) {
        this.valueSceheamData = valueSceheamData;
    }
}
