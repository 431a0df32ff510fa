// Stand-in for the vendor SDK's ConditionListBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition;

public class ConditionListBean {
    private int entityType;
    private String entityName;
    private String entitySubIds;

    public int getEntityType() { return entityType; }

    public void setEntityType(int entityType) { this.entityType = entityType; }

    public String getEntityName() { return entityName; }

    public void setEntityName(String entityName) { this.entityName = entityName; }

    public String getEntitySubIds() { return entitySubIds; }

    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }
}
