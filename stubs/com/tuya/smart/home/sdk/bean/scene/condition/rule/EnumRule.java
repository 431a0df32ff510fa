// Stand-in for the vendor SDK's EnumRule (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Arrays;

public class EnumRule extends Rule {
    public static EnumRule newInstance(String code, String value) {
        EnumRule rule = new EnumRule();
        rule.expr.addAll(Arrays.asList("$" + code, "==", value));
        return rule;
    }
}
