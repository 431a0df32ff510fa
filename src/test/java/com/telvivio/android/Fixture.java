/*
 * Sets up accounts, homes, rooms, groups and paired devices by calling the SDK directly, outside
 * the app's screens. Each SDK call gets a callback that writes its result into a one-element array
 * or list and throws AssertionError on error. The call is then followed by idle, so callbacks
 * queued on the main looper run before the result is read. device picks a pairing route by the
 * id's prefix and repeats pairing until the SDK's data holds that id.
 */
package com.telvivio.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.telvivio.android.util.UiUtils;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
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
    /**
     * Device id of the gateway paired for plain sub-devices; it is null until the first such
     * device is paired.
     */
    private static String gateway;

    private Fixture() {
    }

    /** Runs the main looper, on which the SDK stand-in answers. */
    public static void idle() {
        // Advances the main looper's clock by 2 s, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the app's background threads and the main looper run until both are quiet. */
    public static void settle() {
        // Fifteen rounds of a 30 ms real sleep and 300 ms of looper time: about 0.45 s of wall
        // time and 4.5 s of looper time.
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
        // Grants the permission to the application under Robolectric, so permission checks report
        // it as granted without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The last verification code the stand-in wrote to its log for that phone. */
    public static String code(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaCloud");
        // Searching from the newest entry backwards gives the latest code when one phone asked
        // several times.
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            // The code is taken as the message's last six characters.
            if (msg.contains(phone)) return msg.substring(msg.length() - 6);
        }
        throw new AssertionError("no code for " + phone);
    }

    /** Registers the phone's account (password "secret1") with the code the stand-in logged; it is then signed in. */
    public static void signUp(String phone) {
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            // Success needs nothing here, because the code is read from the log afterwards.
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // Idling lets the code request finish before code(phone) reads the log.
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

    /** A user with a home, signed in, the agreement accepted and the location granted: the next start shows the main screen. */
    public static void userWithHome(String phone) {
        // home needs the signed-in user that signUp leaves behind; the preference and permission
        // steps do not touch the SDK.
        signUp(phone);
        home("Home");
        agreed();
        grantLocation();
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

    /** The signed-in owner adds the phone's user (no admin) to the home, accepted at once or only invited; that user then signs in. */
    public static void memberSignsIn(long homeId, String phone, boolean autoAccept) {
        TuyaHomeSdk.getMemberInstance().addMember(new MemberWrapperBean.Builder().setHomeId(homeId).setAccount(phone)
                .setCountryCode("86").setNickName("小明").setAdmin(false).setRole(0).setAutoAccept(autoAccept).build(), new ITuyaDataCallback<MemberBean>() {
            public void onSuccess(MemberBean m) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // Login is queued right after addMember with no idle in between, and the single idle at
        // the end runs both.
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword("86", phone, "secret1", new ILoginCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    /** A new home of the signed-in user with those rooms; its id. */
    public static long home(String name, String... rooms) {
        // A one-element array lets the anonymous callback hand back the id; it stays 0 if
        // onSuccess has not run by the time idle returns.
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
                // The list stays empty if the callback has not run by the time idle returns.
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
        // Names are compared exactly; the first home with that name wins, and null means none
        // matched.
        for (HomeBean h : homes()) if (h.getName().equals(name)) return h;
        return null;
    }

    /** A room of the user's first home holding those devices; its id. */
    public static long room(String name, String... devIds) {
        // Needs at least one home, or get(0) throws.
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
        // Devices are added with no callback, and one idle after the loop covers all the adds.
        for (String d : devIds) TuyaHomeSdk.newRoomInstance(id[0]).addDevice(d, null);
        idle();
        return id[0];
    }

    /** The bound device of that id, paired (with a gateway for sub-devices) into the user's first home; a user and home are made if none. */
    public static DeviceBean device(String devId) {
        // A device that is already bound is returned at once, so repeated calls pair nothing new.
        DeviceBean d = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (d != null) return d;
        // With no user signed in, the home list is not queried; a user is signed up if needed and
        // a home made when none exists.
        List<HomeBean> homes = TuyaHomeSdk.getUserInstance().isLogin() ? homes() : new ArrayList<>();
        // A home id of 0 marks that no home was found.
        long homeId = homes.isEmpty() ? 0 : homes.get(0).getHomeId();
        if (homeId == 0) {
            if (!TuyaHomeSdk.getUserInstance().isLogin()) signUp("13800138000");
            homeId = home("Test home");
        }
        if (devId.startsWith("vd-light-mesh")) {
            // A Bluetooth mesh light joins the home's mesh, made first as the app makes it on loading the home.
            if (TuyaHomeSdk.getMeshInstance().getBlueMeshList().isEmpty()) {
                // The mesh is made only when the SDK lists none, so every mesh light joins the
                // same first mesh.
                TuyaHomeSdk.newHomeInstance(homeId).createBlueMesh("MoerdMesh", new ITuyaResultCallback<BlueMeshBean>() {
                    public void onSuccess(BlueMeshBean mesh) {
                    }

                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
                idle();
            }
            // The mesh activator gets one search result naming this id, so this device joins the
            // first listed mesh.
            TuyaHomeSdk.getTuyaBlueMeshConfig().newActivator(new TuyaBlueMeshActivatorBuilder()
                    .setBlueMeshBean(TuyaHomeSdk.getMeshInstance().getBlueMeshList().get(0))
                    .setSearchDeviceBeans(Arrays.asList(new SearchDeviceBean(null, "MoerdMesh", devId)))
                    .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                        public void onSuccess(String mac, DeviceBean d) {
                        }

                        public void onError(String mac, String code, String error) {
                            throw new AssertionError(error);
                        }

                        public void onFinish() {
                        }
                    })).startActivator();
            idle();
        } else if (devId.startsWith("vd-light-wifi") || devId.startsWith("vd-camera") || devId.equals("vd-ir-gw-1")) {
            // Each round takes a fresh token and pairs once; since a round may bind some other
            // device, pairing repeats until this id is bound.
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                String token = token(homeId);
                pair(l -> TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setToken(token).setListener(l)).start());
            }
        } else if (devId.startsWith("vd-ir-")) { // infrared sub-devices pair under the IR hub
            // The hub is obtained first through a recursive call, so its own pairing goes through
            // the branch above.
            String hub = device("vd-ir-gw-1").getDevId();
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                pair(l -> TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(new TuyaGwSubDevActivatorBuilder().setDevId(hub).setListener(l)).start());
            }
        } else {
            // The gateway is paired once and kept in the static field, which nothing here resets,
            // so every later plain sub-device pairs under it.
            if (gateway == null) {
                String token = token(homeId);
                gateway = pair(l -> TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder().setToken(token).setListener(l)).start());
            }
            while (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                // Sub-devices pair under the stored gateway id until this id appears.
                pair(l -> TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(new TuyaGwSubDevActivatorBuilder().setDevId(gateway).setListener(l)).start());
            }
        }
        // The result is read back from the SDK's data, the same source the loops test.
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    /** A Zigbee group of the user's first home, under its members' gateway, holding those devices; its id. */
    public static long group(String name, String... devIds) {
        // Every member is paired first; devIds must not be empty, because the first device
        // supplies the product and parent ids.
        for (String d : devIds) device(d);
        long homeId = homes().get(0).getHomeId();
        DeviceBean first = device(devIds[0]);
        long[] id = new long[1];
        // The first device's product id and parent id define the group.
        TuyaHomeSdk.newHomeInstance(homeId).createZigbeeGroup(first.getProductId(), first.getParentId(), name, new ITuyaResultCallback<Long>() {
            public void onSuccess(Long groupId) {
                id[0] = groupId;
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        // Members are set in a second step, once the group id is known, and the list is passed
        // with no callback.
        TuyaHomeSdk.newZigbeeGroupInstance(id[0]).updateGroupDeviceList(homeId, Arrays.asList(devIds), null);
        idle();
        return id[0];
    }

    /** A pairing token of the home, as the activators take it. */
    public static String token(long homeId) {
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
        // This is null if the token callback has not run by the time idle returns.
        return token[0];
    }

    /**
     * Starts one activation through the given consumer, with a listener that records each
     * activated device's id. It returns the last id reported during the idle, or null if none was
     * reported.
     */
    private static String pair(Consumer<ITuyaSmartActivatorListener> start) {
        String[] devId = new String[1];
        start.accept(new ITuyaSmartActivatorListener() {
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            public void onActiveSuccess(DeviceBean d) {
                // Each activated device overwrites the id, so only the last one reported is kept.
                devId[0] = d.getDevId();
            }

            public void onStep(String step, Object data) {
            }
        });
        idle();
        return devId[0];
    }
}
