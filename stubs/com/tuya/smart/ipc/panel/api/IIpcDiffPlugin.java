// Stand-in for the vendor camera SDK's IIpcDiffPlugin (not served by any registry): the members its implementation here overrides.
package com.tuya.smart.ipc.panel.api;

import java.util.Map;

/** What the camera SDK asks of the host app: logging, native libraries, P2P camera creation, a task executor. */
public interface IIpcDiffPlugin {
    void sendAPMLog(String eventName, String message);

    void sendAPMLog(String eventName, Map params);

    void sendNativeLog(String message);

    void sendFullLinkLog(String type, String subType, Object traceId, String startLog, String stopLog, long stopTime);

    void sendCameraLog(Map<String, Object> params);

    void frescoEvictFromCache(String imgUrl);

    int transformType(int type);

    void sendCameraLog(String type, Map<String, Object> value);

    String getClientTraceId(String devId);

    void sendLog(String logMessage);

    void loadLibrary(String library);

    void sendIPCSDKVisionLog(String version);

    void uploadCameraLog(int logOrderId, String logLevel);

    void sendFullLinkStartLog(String type, Object value);

    Object createCameraP2P(int type, String devId);

    void execute(Runnable task);
}
