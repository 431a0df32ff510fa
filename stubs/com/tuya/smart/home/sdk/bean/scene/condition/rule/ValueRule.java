// Stand-in for the vendor SDK's ValueRule (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Arrays;

public class ValueRule extends Rule {
    public static ValueRule newInstance(String code, String operator, int value) {
        ValueRule rule = new ValueRule();
        rule.expr.addAll(Arrays.asList("$" + code, operator, value));
        return rule;
    }
}
