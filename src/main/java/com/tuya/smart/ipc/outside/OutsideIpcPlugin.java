/*
 * Implements the IPC panel plugin interface and registers it as a component service. Every logging
 * hook (APM, native, full-link, camera, version and upload) only writes a line to the local log
 * under one tag. Two hooks have empty bodies, and getClientTraceId returns a constant. The hooks
 * that do real work are three: loadLibrary hands off to System.loadLibrary, createCameraP2P builds
 * a camera object by reflection from the class that CameraStrategy picks, and execute queues tasks
 * on one lazily created background thread.
 */
package com.tuya.smart.ipc.outside;

import android.app.Application;

import com.tuya.sdk.core.AbstractComponentService;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.middleware.p2p.CameraStrategy;
import com.tuya.smart.components.annotation.TuyaComponentsService;
import com.tuya.smart.ipc.panel.api.IIpcDiffPlugin;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TuyaComponentsService(IIpcDiffPlugin.class)
public class OutsideIpcPlugin extends AbstractComponentService implements IIpcDiffPlugin {
  /**
   * Created on the first execute call and reused afterwards, so all submitted tasks run one at a
   * time, in the order they were submitted.
   */
  private ExecutorService executor;
  /**
   * Every log line this plugin writes uses this tag.
   */
  private static final String TAG = "TuyaIPCSdk";

  @Override
  public void init(Application application) {
    L.i(TAG, "new instance");
  }

  @Override
  public void dependencies() {

  }

  @Override
  public void sendAPMLog(String eventName, String message) {
    L.i(TAG, "eventId: " + eventName + ", value: " + message);
  }

  @Override
  public void sendAPMLog(String eventName, Map params) {
    // A null map is logged as an empty value rather than the text "null".
    L.i(TAG, "eventId: " + eventName + ", value: " + (params == null ? "" : params.toString()));
  }

  @Override
  public void sendNativeLog(String message) {
    L.i(TAG, "nativeLog: " + message);
  }

  @Override
  public void sendFullLinkLog(String type, String subType, Object traceId, String startLog, String stopLog, long stopTime) {
    L.i(TAG, "full link log, eventName: " + type + ", trackType: " + subType + ", traceId: " + traceId + ", jsonPublic: " + startLog + ", jsonPrivate: " + stopLog + ", timeout: " + stopTime);
  }

  /**
   * 摄像机相关日志统一处理
   */
  @Override
  public void sendCameraLog(Map<String, Object> params) {
    L.i(TAG, "camera log, maps: " + (params == null ? "" : params.toString()));
  }

  @Override
  public void frescoEvictFromCache(String imgUrl) {
  }

  @Override
  public int transformType(int type) {
    // Starts at 2, so any type other than 1 maps to 2. For example, 1 gives 1, while 2 and 7 both
    // give 2.
    int transfromType = 2;
    switch (type) {
      case 1:
        transfromType = 1;
        break;
      case 2:
        transfromType = 2;
        break;
      default:
        break;
    }
    return transfromType;
  }

  /**
   * 摄像机相关 APM 统一处理
   */
  @Override
  public void sendCameraLog(String type, Map<String, Object> value) {
    L.i(TAG, "camera log, eventId: " + type + ", value: " + (value == null ? "" : value.toString()));
  }

  /**
   * 获取跟踪id
   */
  @Override
  public String getClientTraceId(String devId) {
    // Returns the same constant for every devId, including null.
    return "sdk";
  }

  @Override
  public void sendLog(String logMessage) {
    L.i(TAG, "log, eventId: " + logMessage);
  }

  /**
   * 加载 Library
   *
   * @param library 加载库
   */
  @Override
  public void loadLibrary(String library) {
    // If the library cannot be found, System.loadLibrary throws an UnsatisfiedLinkError, which is
    // not caught here.
    System.loadLibrary(library);
  }

  /**
   * 单独打印IPC-SDK 的 version
   */
  @Override
  public void sendIPCSDKVisionLog(String version) {
    L.i(TAG, "IPC SDK version: " + version);
  }

  @Override
  public void uploadCameraLog(int logOrderId, String logLevel) {
    L.i(TAG, "upload camera log, errCode: " + logOrderId + ", fun: " + logLevel);
  }

  @Override
  public void sendFullLinkStartLog(String type, Object value) {
    L.i(TAG, "full link start log, devId: " + type + ", clientTraceId: " + value);
  }

  /**
   * 通过 CameraStrategy 生成对应厂商的实现
   */
  @Override
  public Object createCameraP2P(int type, String devId) {
    L.i(TAG, "createCameraP2P, provider: " + type + ", devId: " + devId);
    Object cameraObject = null;
    try {
      // getConstructor needs a public no-argument constructor on the class CameraStrategy returns.
      // Any exception from the lookup or from instantiation is caught below, and the method then
      // returns null.
      Constructor constructor = CameraStrategy.getCamera(type).getConstructor();
      cameraObject = constructor.newInstance();
    } catch (Exception e) {
      e.printStackTrace();
      L.i(TAG, "generateCamera failed, provider: " + type);
    }
    return cameraObject;
  }

  @Override
  public void execute(Runnable task) {
    // The executor is created lazily here, so no thread exists until the first task arrives.
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }
    // A shut-down executor would throw RejectedExecutionException, so this check drops the task
    // silently instead.
    if (!executor.isShutdown()) {
      executor.execute(task);
    }
  }
}
