// Stand-in for the vendor SDK's TimerRule (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.HashMap;
import java.util.Map;

public class TimerRule extends Rule {
    public static TimerRule newInstance(String timeZoneId, String loops, String time, String date) {
        TimerRule rule = new TimerRule();
        Map<String, Object> map = new HashMap<>();
        map.put("timeZoneId", timeZoneId);
        map.put("loops", loops);
        map.put("time", time);
        map.put("date", date);
        rule.expr.add(map);
        return rule;
    }
}
