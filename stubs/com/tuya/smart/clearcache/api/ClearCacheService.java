// Stand-in for the vendor's ClearCacheService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.clearcache.api;

import android.content.Context;

public class ClearCacheService {
    public abstract String getCacheSize(Context a0);
    public abstract void clearCache(Context a0);
    public ClearCacheService() {
    }
}
