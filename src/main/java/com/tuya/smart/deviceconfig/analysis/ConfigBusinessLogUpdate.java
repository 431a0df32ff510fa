/*
 * Records analytics events through the statistics service, either as a timed flow (begin, any
 * number of track calls, then end) or as one-off events. Five static instances exist, some created
 * eagerly and some on first access, and each keeps its own event id and started flag, so separate
 * logging flows never share an id. A timed flow must open with startUpdateBusinessLog, which draws
 * a fresh id; track and end calls reuse that id, and end resets the state through destroy. Every
 * method looks the service up again on each call and does nothing if it is not found.
 */
package com.tuya.smart.deviceconfig.analysis;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

public final class ConfigBusinessLogUpdate {
    /**
     * Set to true by a start call even when no statistics service was found, and cleared only by
     * destroy.
     */
    private boolean isUpdateStart;
    /**
     * Links the begin, track and end calls of one timed flow; it is replaced on each start that
     * finds the service and on each destroy.
     */
    private String uuid = UUID.randomUUID().toString();
    private static ConfigBusinessLogUpdate instance;
    private static ConfigBusinessLogUpdate instance2;
    /**
     * Result code that defaults to 0; it is only read and written through its accessors and is
     * never sent in any event here.
     */
    private int configResult = 0;
    private static ConfigBusinessLogUpdate mNewConfigBuryInstance = new ConfigBusinessLogUpdate();

    private ConfigBusinessLogUpdate() {
    }

    public int getConfigResult() {
        return configResult;
    }

    public void setConfigResult(int configResult) {
        this.configResult = configResult;
    }

    public static ConfigBusinessLogUpdate getNewConfigBuryInstance() {
        return mNewConfigBuryInstance;
    }

    /**
     * Created lazily on first call, unlike the eagerly built instances above.
     */
    public static ConfigBusinessLogUpdate getInstance() {
        if (instance == null) {
            instance = new ConfigBusinessLogUpdate();
        }
        return instance;
    }

    public static ConfigBusinessLogUpdate get2Instance() {
        if (instance2 == null) {
            instance2 = new ConfigBusinessLogUpdate();
        }
        return instance2;
    }

    private static ConfigBusinessLogUpdate instanceUiFullLink;

    public static ConfigBusinessLogUpdate getInstanceUiFullLink() {
        if (instanceUiFullLink == null) {
            instanceUiFullLink = new ConfigBusinessLogUpdate();
        }
        return instanceUiFullLink;
    }

    private static ConfigBusinessLogUpdate mSpecialProjectTwo = new ConfigBusinessLogUpdate();

    public static ConfigBusinessLogUpdate getSpecialTwoInstance() {
        return mSpecialProjectTwo;
    }

    /**
     * Flattens the pairs into a map, so a repeated key keeps its last value, e.g.
     * ("step",1),("step",2) yields step=2; no pairs gives an empty map.
     */
    @SafeVarargs
    public final void startUpdateBusinessLog(String eventName, Pair<String, Object>... args){
        Map<String, Object> param = new HashMap<>();
        for (Pair<String, Object> pair : args) {
            param.put(pair.getFirst(), pair.getSecond());
        }
        startUpdateBusinessLog(param, eventName);
    }

    public void startUpdateBusinessLog(Map<String, Object> param, String eventName) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            // A new id is drawn only when the service exists; otherwise the previous id stays,
            // although the started flag below is still set.
            uuid = UUID.randomUUID().toString();
            statService.beginEvent(eventName, uuid, null, param);
        }

        isUpdateStart = true;
    }

    @SafeVarargs
    public final void trackUpdateBusinessLog(Pair<String, Object>... args){
        Map<String, Object> param = new HashMap<>();
        for (Pair<String, Object> pair : args) {
            param.put(pair.getFirst(), pair.getSecond());
        }
        trackUpdateBusinessLog(param);
    }

    public void trackUpdateBusinessLog(Map<String, Object> param) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            // Uses whatever id is current, so a track without a prior start is filed under the id
            // from construction or from the last destroy, which has no matching begin.
            statService.trackEvent(uuid, null, param);
        }
    }

    @SafeVarargs
    public final void endUpdateBusinessLog(Pair<String, Object>... args){
        Map<String, Object> param = new HashMap<>();
        for (Pair<String, Object> pair : args) {
            param.put(pair.getFirst(), pair.getSecond());
        }
        endUpdateBusinessLog(param);
    }

    public void endUpdateBusinessLog(Map<String, Object> param) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            statService.endEvent(uuid, param, null, null);
        }

        // Runs even when the service is missing, so the next flow always starts from a cleared
        // flag and a new id.
        destroy();
    }

    public void eventUpdateBusinessLog(String eventName) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            statService.event(eventName);
        }
    }

    /**
     * Sends an untimed event with string values only and no flow id.
     */
    public void eventMapUpdateBusinessLog(String eventName, Map<String, String> param) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            statService.event(eventName, param);
        }
    }

    @SafeVarargs
    public final void eventMapUpdateBusinessLog(String eventName, Pair<String, Object>... args) {
        Map<String, Object> param = new HashMap<>();
        for (Pair<String, Object> pair : args) {
            param.put(pair.getFirst(), pair.getSecond());
        }
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            statService.eventObjectMap(eventName, param);
        }
    }

    public boolean isUpdateStart() {
        return isUpdateStart;
    }

    /**
     * Resets the flag and the id but leaves configResult untouched.
     */
    public void destroy() {
        isUpdateStart = false;
        uuid = UUID.randomUUID().toString();
    }
}
