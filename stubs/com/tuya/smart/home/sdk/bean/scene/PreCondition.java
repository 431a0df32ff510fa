// Stand-in for the vendor SDK's PreCondition (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

public class PreCondition {
    private String id;
    private String condType;
    private PreConditionExpr expr;

    public String getCondType() { return condType; }

    public void setCondType(String condType) { this.condType = condType; }

    public PreConditionExpr getExpr() { return expr; }

    public void setExpr(PreConditionExpr expr) { this.expr = expr; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
