// Stand-in for the vendor SDK's TuyaConfig (not served by any registry): only the members this app calls.
package com.tuya.smart.android.tangram.api;

import java.util.HashMap;
import java.util.Map;

/** Remote configuration by group and key; nothing is configured here, so each key gives its default. */
public class TuyaConfig {
    private static final Map<String, Map<String, Object>> GROUPS = new HashMap<>();

    private final Map<String, Object> group;

    private TuyaConfig(Map<String, Object> group) {
        this.group = group;
    }

    public static synchronized TuyaConfig path(String group) {
        Map<String, Object> values = GROUPS.get(group);
        if (values == null) GROUPS.put(group, values = new HashMap<>());
        return new TuyaConfig(values);
    }

    /** The value configured for key, else the default. */
    @SuppressWarnings("unchecked")
    public <T> T value(String key, T defaultValue, TypeWrapper<T> type) {
        Object v = group.get(key);
        return v == null ? defaultValue : (T) v;
    }
}
