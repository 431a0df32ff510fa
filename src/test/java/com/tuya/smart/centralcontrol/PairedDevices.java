package com.tuya.smart.centralcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.Consumer;

/** Test fixture: pairs the SDK stand-in's virtual devices the way the app does (account, home, activators). */
public final class PairedDevices {
    private static long homeId;
    private static String gateway;

    /** The bound device of that id, pairing (with its gateway) until the stand-in has bound it. */
    public static DeviceBean device(String devId) {
        DeviceBean d = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (d != null) return d;
        if (homeId == 0) homeId = newHome();
        if (devId.startsWith("vd-light-wifi") || devId.startsWith("vd-camera")) {
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                String token = token();
                pair(l -> TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setToken(token).setListener(l)).start());
            }
        } else {
            if (gateway == null) {
                String token = token();
                gateway = pair(l -> TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder().setToken(token).setListener(l)).start());
            }
            String gw = gateway;
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                pair(l -> TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(new TuyaGwSubDevActivatorBuilder().setDevId(gw).setListener(l)).start());
            }
        }
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static long newHome() {
        String phone = "13800138000";
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        String log = ShadowLog.getLogsForTag("TuyaCloud").get(0).msg;
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", log.substring(log.length() - 6), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        long[] id = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Test home", 0, 0, "", null, new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) {
                id[0] = bean.getHomeId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return id[0];
    }

    private static String token() {
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            public void onSuccess(String t) {
                token[0] = t;
            }

            public void onFailure(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return token[0];
    }

    private static String pair(Consumer<ITuyaSmartActivatorListener> start) {
        String[] devId = new String[1];
        start.accept(new ITuyaSmartActivatorListener() {
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            public void onActiveSuccess(DeviceBean d) {
                devId[0] = d.getDevId();
            }

            public void onStep(String step, Object data) {
            }
        });
        idle();
        return devId[0];
    }
}
