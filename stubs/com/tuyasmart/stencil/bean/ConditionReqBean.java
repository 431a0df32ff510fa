// Stand-in for the vendor stencil's ConditionReqBean (not served by any registry): a condition as the bundle sends it; only the members it calls.
package com.tuyasmart.stencil.bean;

import java.util.List;

public class ConditionReqBean {
    private String entityId;
    private int entityType;
    private List<List<Object>> expr;

    public String getEntityId() {
        return entityId;
    }

    public int getEntityType() {
        return entityType;
    }

    public List<List<Object>> getExpr() {
        return expr;
    }
}
