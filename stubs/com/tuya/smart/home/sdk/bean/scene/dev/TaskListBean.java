// Stand-in for the vendor SDK's TaskListBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.dev;

import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;

import java.util.HashMap;
import java.util.List;

public class TaskListBean {
    private long dpId;
    private long id;
    private String name;
    private String type;
    private int entityType;
    private List<String> operators;
    private List<String> mcGroupNames;
    private ConditionExtraInfoBean condCalExtraInfo;
    private HashMap<Object, String> tasks;
    private ValueSchemaBean valueSchemaBean;

    public long getDpId() { return dpId; }

    public void setDpId(long dpId) { this.dpId = dpId; }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public int getEntityType() { return entityType; }

    public void setEntityType(int entityType) { this.entityType = entityType; }

    public List<String> getOperators() { return operators; }

    public void setOperators(List<String> operators) { this.operators = operators; }

    public List<String> getMcGroupNames() { return mcGroupNames; }

    public void setMcGroupNames(List<String> mcGroupNames) { this.mcGroupNames = mcGroupNames; }

    public ConditionExtraInfoBean getCondCalExtraInfo() { return condCalExtraInfo; }

    public void setCondCalExtraInfo(ConditionExtraInfoBean condCalExtraInfo) { this.condCalExtraInfo = condCalExtraInfo; }

    public HashMap<Object, String> getTasks() { return tasks; }

    public void setTasks(HashMap<Object, String> tasks) { this.tasks = tasks; }

    public ValueSchemaBean getValueSchemaBean() { return valueSchemaBean; }

    public void setValueSchemaBean(ValueSchemaBean valueSchemaBean) { this.valueSchemaBean = valueSchemaBean; }
}
