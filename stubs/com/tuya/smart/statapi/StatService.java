// Stand-in for the vendor's StatService (not served by any registry): the usage-statistics service; this build has no statistics server, so none is registered.
package com.tuya.smart.statapi;

import com.tuya.smart.api.service.MicroService;

import java.util.Map;

public abstract class StatService extends MicroService {
    public abstract void event(String eventId);

    public abstract void event(String eventId, Map<String, ?> values);

    public abstract void eventObjectMap(String eventId, Map<String, Object> values);

    public abstract void beginEvent(String eventId, String uuid, Map<String, ?> extra, Map<String, Object> values);

    public abstract void trackEvent(String uuid, Map<String, ?> extra, Map<String, Object> values);

    public abstract void endEvent(String uuid, Map<String, Object> values, Map<String, ?> extra, Map<String, ?> extra2);
}
