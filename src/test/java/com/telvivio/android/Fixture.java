package com.telvivio.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.telvivio.android.global.Globals;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Test fixture: accounts, homes, rooms and paired devices made through the SDK stand-in, as another phone would. */
public final class Fixture {
    public static final String PHONE = "13900139000";
    private static String gateway;

    private Fixture() {
    }

    /** Runs the main looper, on which the SDK stand-in answers. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the app's background threads and the main looper run until both are quiet. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** The agreement was accepted on an earlier start. */
    public static void agreed() {
        UiUtils.putSharedPreferences("read_user_protocol", true);
        UiUtils.putSharedPreferences("read_privacy_protocol", true);
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The last verification code the stand-in wrote to its log for that phone. */
    public static String code(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaCloud");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(phone)) return msg.substring(msg.length() - 6);
        }
        throw new AssertionError("no code for " + phone);
    }

    /** Registers the phone's account (password "secret1") with the code the stand-in logged; it is then signed in. */
    public static void signUp(String phone) {
        // The app's process state of an earlier test in this JVM: a launch after this starts as a new process.
        Globals.clear();
        Globals.currentHome.setValue(new HomeBean());
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret1", code(phone), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    /** Signs the stand-in's current user out, as another device would. */
    public static void signOut() {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    /** A new home of the signed-in user with those rooms; its id. */
    public static long home(String name, String... rooms) {
        long[] id = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", Arrays.asList(rooms), new ITuyaHomeResultCallback() {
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

    /** The signed-in user's homes as the cloud keeps them. */
    public static List<HomeBean> homes() {
        List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            public void onSuccess(List<HomeBean> list) {
                homes.addAll(list);
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return homes;
    }

    public static HomeBean cloudHome(String name) {
        for (HomeBean h : homes()) if (h.getName().equals(name)) return h;
        return null;
    }

    /** A room of the user's first home holding those devices; its id. */
    public static long room(String name, String... devIds) {
        return room(homes().get(0).getHomeId(), name, devIds);
    }

    /** A room of the home holding those devices; its id. */
    public static long room(long homeId, String name, String... devIds) {
        long[] id = new long[1];
        TuyaHomeSdk.newHomeInstance(homeId).addRoom(name, new ITuyaRoomResultCallback() {
            public void onSuccess(RoomBean room) {
                id[0] = room.getRoomId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        for (String d : devIds) TuyaHomeSdk.newRoomInstance(id[0]).addDevice(d, null);
        idle();
        return id[0];
    }

    /** The bound device of that id, paired (with a gateway for sub-devices) into the user's first home; a user and home are made if none. */
    public static DeviceBean device(String devId) {
        DeviceBean d = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (d != null) return d;
        List<HomeBean> homes = TuyaHomeSdk.getUserInstance().isLogin() ? homes() : new ArrayList<>();
        long homeId = homes.isEmpty() ? 0 : homes.get(0).getHomeId();
        if (homeId == 0) {
            if (!TuyaHomeSdk.getUserInstance().isLogin()) signUp("13800138000");
            homeId = home("Test home");
        }
        if (devId.startsWith("vd-light-wifi") || devId.startsWith("vd-camera") || devId.equals("vd-ir-gw-1")) {
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                String token = token(homeId);
                pair(l -> TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setToken(token).setListener(l)).start());
            }
        } else if (devId.startsWith("vd-ir-")) { // IR sub-devices pair through the IR hub (added for the IR air conditioner test)
            String hub = device("vd-ir-gw-1").getDevId();
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                pair(l -> TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(new TuyaGwSubDevActivatorBuilder().setDevId(hub).setListener(l)).start());
            }
        } else {
            if (gateway == null) {
                String token = token(homeId);
                gateway = pair(l -> TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder().setToken(token).setListener(l)).start());
            }
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                pair(l -> TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(new TuyaGwSubDevActivatorBuilder().setDevId(gateway).setListener(l)).start());
            }
        }
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    private static String token(long homeId) {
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
