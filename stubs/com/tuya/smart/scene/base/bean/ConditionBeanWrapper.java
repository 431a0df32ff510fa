// Stand-in for the vendor scene bundle's ConditionBeanWrapper (not served by any registry): a condition row of a device or service; only the members the bundle calls.
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import java.util.List;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.ConditionActionRespBean;

public class ConditionBeanWrapper extends ActionBeanWrapper {
    private String entityId;
    private String entityName;
    private String entitySubId;
    private int entityType;
    private Integer condType;
    private String iconUrl;
    private String choosedOperator;
    private List<String> operators;
    private List<String> mcGroupNames;
    private int minutes;
    private String showValue;
    private String valueUnit;
    private String actDetail;
    private ConditionExtraInfoBean extraInfo;

    public ConditionBeanWrapper() {
    }

    public ConditionBeanWrapper(ConditionActionRespBean bean) {
        setId(bean.getId());
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntitySubId() {
        return entitySubId;
    }

    public void setEntitySubId(String entitySubId) {
        this.entitySubId = entitySubId;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public Integer getCondType() {
        return condType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChoosedOperator() {
        return choosedOperator;
    }

    public void setChoosedOperator(String choosedOperator) {
        this.choosedOperator = choosedOperator;
    }

    public List<String> getOperators() {
        return operators;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    public List<String> getMcGroupNames() {
        return mcGroupNames;
    }

    public void setMcGroupNames(List<String> mcGroupNames) {
        this.mcGroupNames = mcGroupNames;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setActDetail(String actDetail) {
        this.actDetail = actDetail;
    }

    public ConditionExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }
}
