// Stand-in for the vendor SDK's BoolRule (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Arrays;

public class BoolRule extends Rule {
    public BoolRule(String code, boolean value) {
        expr.addAll(Arrays.asList("$" + code, "==", value));
    }

    public static BoolRule newInstance(String code, boolean value) { return new BoolRule(code, value); }

    public BoolRule(String code, Boolean value) {
        this(code, value.booleanValue());
    }
}
