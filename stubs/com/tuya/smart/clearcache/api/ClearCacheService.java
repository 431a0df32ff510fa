// Stand-in for the vendor's ClearCacheService (not served by any registry): the service that measures and clears the app's caches.
package com.tuya.smart.clearcache.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

public abstract class ClearCacheService extends MicroService {
    public abstract String getCacheSize(Context context);

    public abstract void clearCache(Context context);
}
