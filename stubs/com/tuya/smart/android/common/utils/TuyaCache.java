// Stand-in for the vendor SDK's TuyaCache (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An in-memory cache for the process. */
public class TuyaCache {
    private static final TuyaCache INSTANCE = new TuyaCache();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static TuyaCache getInstance() { return INSTANCE; }

    public void putKey(String key, Object value) { values.put(key, value); }

    public Object getKey(String key) { return values.get(key); }
}
