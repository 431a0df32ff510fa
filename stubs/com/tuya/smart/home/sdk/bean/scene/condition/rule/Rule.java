// Stand-in for the vendor SDK's Rule (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.ArrayList;
import java.util.List;

public class Rule {
    protected List<Object> expr = new ArrayList<>();

    public List<Object> getExpr() { return expr; }

    public void setExpr(List<Object> expr) { this.expr = expr; }
}
