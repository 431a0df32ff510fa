// Stand-in for the vendor SDK's cloud (not served by any registry): the in-process state that the stand-in API classes read and change.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.api.bluemesh.IMeshDeviceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ShortCutBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** One cloud per process: accounts, homes, rooms, members, devices, groups, scenes and links. */
public final class Cloud {
    static final String TAG = "TuyaCloud";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();
    private static long nextId = 1000;

    // accounts: phone -> password, phone -> issued code, the signed-in phone
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static User user;

    /**
     * All cloud state lives in these static maps and is lost when the process ends, whereas the
     * real cloud keeps accounts, homes and devices on its servers.
     */
    static final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    static final Map<Long, List<MemberBean>> members = new HashMap<>();
    static final Map<Long, Long> roomHome = new HashMap<>();
    static final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    static final Map<String, Long> deviceHome = new HashMap<>();
    static final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    static final Map<Long, Long> groupHome = new HashMap<>();
    static final Map<String, SceneBean> scenes = new LinkedHashMap<>();
    static final Map<String, Long> sceneHome = new HashMap<>();
    static final Map<Long, MultiControlBean> links = new LinkedHashMap<>();
    static final Map<Long, Boolean> linkEnabled = new HashMap<>();
    static final Map<String, Long> tokens = new HashMap<>();
    /** invitation code -> the pending member it invites; member id -> rooms / scenes that member may use (none saved: all) */
    static final Map<String, MemberBean> invitations = new HashMap<>();
    static final Map<Long, List<Long>> memberRooms = new HashMap<>();
    static final Map<Long, List<String>> memberScenes = new HashMap<>();
    /** devId -> automatic firmware upgrade switch (1 on, 0 off) */
    static final Map<String, Integer> autoUpgrade = new HashMap<>();
    static final List<ITuyaHomeChangeListener> homeListeners = new CopyOnWriteArrayList<>();
    /** member ids whose invitation was pushed to the invitee's listeners */
    static final java.util.Set<Long> invitesSent = new java.util.HashSet<>();
    /** devId (or mesh id) -> listeners: IDevListener, IDeviceListener, IMeshDevListener, IMeshDeviceListener */
    static final Map<String, List<Object>> devListeners = new HashMap<>();

    /** The data file's virtual devices, in pairing mode until bound to a home. */
    static final List<JSONObject> pool = new ArrayList<>();
    private static final Map<String, JSONObject> entries = new HashMap<>();

    static {
        // Every device listed in the resource file is in the pairing pool from process start,
        // whereas a real device pairs only after it is put into pairing mode on the device itself.
        try (InputStream in = Cloud.class.getResourceAsStream("/com/tuya/smart/sdk/virtual-devices.json")) {
            if (in == null) throw new IllegalStateException("virtual-devices.json is not on the class path");
            JSONArray list = JSON.parseArray(new String(readAll(in), StandardCharsets.UTF_8));
            for (int i = 0; i < list.size(); i++) {
                JSONObject e = list.getJSONObject(i);
                entries.put(e.getString("id"), e);
                pool.add(e);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private Cloud() {
    }

    static synchronized long newId() {
        return ++nextId;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    static void ok(IResultCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(IResultCallback cb, String code, String msg) {
        if (cb != null) post(() -> cb.onError(code, msg));
    }

    // ---- accounts

    static String issueCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        // The code goes only to the log, whereas the real service sends it to the phone by SMS.
        Log.i(TAG, "verification code for " + phone + ": " + code);
        return code;
    }

    static boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    static long uidOf(String phone) {
        return phone.hashCode() & 0xffffffffL;
    }

    // ---- homes

    static HomeBean home(long homeId) {
        return homes.get(homeId);
    }

    static MemberBean memberOf(long homeId, String account) {
        List<MemberBean> list = members.get(homeId);
        if (list == null || account == null) return null;
        for (MemberBean m : list) if (account.equals(m.getAccount())) return m;
        return null;
    }

    /** The homes the signed-in user owns or is invited to, with status and role as that user sees them. */
    static List<HomeBean> userHomes() {
        List<HomeBean> list = new ArrayList<>();
        if (user == null) return list;
        for (HomeBean h : homes.values()) {
            MemberBean m = memberOf(h.getHomeId(), user.getPhoneNumber());
            if (m == null) continue;
            h.setHomeStatus(m.getMemberStatus());
            h.setRole(m.getRole());
            h.setAdmin(m.isAdmin() || m.getRole() == 2);
            list.add(refresh(h));
        }
        return list;
    }

    /** Fills each room's devices and groups and the home's lists from the state. */
    static HomeBean refresh(HomeBean h) {
        List<DeviceBean> homeDevices = new ArrayList<>();
        for (Map.Entry<String, Long> e : deviceHome.entrySet()) {
            if (e.getValue() == h.getHomeId()) homeDevices.add(devices.get(e.getKey()));
        }
        List<GroupBean> homeGroups = new ArrayList<>();
        for (Map.Entry<Long, Long> e : groupHome.entrySet()) {
            if (e.getValue() == h.getHomeId()) homeGroups.add(groups.get(e.getKey()));
        }
        h.setDeviceList(homeDevices);
        h.setGroupList(homeGroups);
        for (RoomBean r : h.getRooms()) {
            r.getDeviceList().retainAll(homeDevices);
            r.getGroupList().retainAll(homeGroups);
        }
        return h;
    }

    static RoomBean room(long roomId) {
        Long homeId = roomHome.get(roomId);
        if (homeId == null || home(homeId) == null) return null;
        for (RoomBean r : home(homeId).getRooms()) if (r.getRoomId() == roomId) return r;
        return null;
    }

    static RoomBean roomOfDevice(String devId) {
        Long homeId = deviceHome.get(devId);
        if (homeId == null) return null;
        for (RoomBean r : home(homeId).getRooms()) {
            for (DeviceBean d : r.getDeviceList()) if (d.getDevId().equals(devId)) return r;
        }
        return null;
    }

    static RoomBean roomOfGroup(long groupId) {
        Long homeId = groupHome.get(groupId);
        if (homeId == null) return null;
        for (RoomBean r : home(homeId).getRooms()) {
            for (GroupBean g : r.getGroupList()) if (g.getId() == groupId) return r;
        }
        return null;
    }

    static RoomBean addRoom(HomeBean home, String name) {
        RoomBean room = new RoomBean();
        room.setRoomId(newId());
        room.setName(name);
        home.getRooms().add(room);
        roomHome.put(room.getRoomId(), home.getHomeId());
        return room;
    }

    static void homeChanged(long homeId) {
        for (ITuyaHomeChangeListener l : homeListeners) post(() -> l.onHomeInfoChanged(homeId));
    }

    /** Tells the listeners of the signed-in user's invitations not told yet, as the cloud's push does once per invitation. */
    static void deliverInvites() {
        if (user == null || homeListeners.isEmpty()) return;
        for (HomeBean h : homes.values()) {
            MemberBean m = memberOf(h.getHomeId(), user.getPhoneNumber());
            if (m == null || m.getMemberStatus() != 1 || !invitesSent.add(m.getMemberId())) continue;
            for (ITuyaHomeChangeListener l : homeListeners) post(() -> l.onHomeInvite(h.getHomeId(), h.getName()));
        }
    }

    // ---- devices

    /** Makes the data file's entry a DeviceBean with its schema, initial dps and product. */
    static DeviceBean toDevice(JSONObject e) {
        Map<String, SchemaBean> byId = new LinkedHashMap<>();
        Map<String, SchemaBean> byCode = new LinkedHashMap<>();
        JSONArray schema = e.getJSONArray("schema");
        for (int i = 0; i < schema.size(); i++) {
            JSONObject s = schema.getJSONObject(i);
            SchemaBean b = new SchemaBean();
            b.id = s.getString("id");
            b.code = s.getString("code");
            b.name = s.getString("code");
            b.mode = s.getString("mode") == null ? "rw" : s.getString("mode");
            b.type = "obj";
            b.schemaType = s.getString("type");
            b.property = s.getJSONObject("property") == null ? "{}" : s.getJSONObject("property").toJSONString();
            byId.put(b.id, b);
            byCode.put(b.code, b);
        }
        ShortCutBean shortcut = new ShortCutBean();
        shortcut.setSwitchDp(e.getIntValue("switchDp"));
        ProductBean product = new ProductBean(e.getString("productId"), e.getString("category"), e.getString("kind"),
                new ProductBean.SchemaInfo(byId, byCode), shortcut);
        DeviceBean d = new DeviceBean(e.getString("id"), e.getString("name"), e.getString("kind"), product,
                e.getString("categoryCode"), e.getString("version"));
        d.iconUrl = e.getString("iconUrl");
        d.setAttribute(e.getLongValue("attribute"));
        Map<String, Object> dps = new LinkedHashMap<>(e.getJSONObject("dps"));
        d.setDps(dps);
        return d;
    }

    static JSONObject entry(String devId) {
        return entries.get(devId);
    }

    /** Binds the first pooled device whose kind is one of kinds to the home; null when none is left. */
    static DeviceBean bindNext(long homeId, String parentId, String... kinds) {
        for (Iterator<JSONObject> it = pool.iterator(); it.hasNext(); ) {
            JSONObject e = it.next();
            for (String k : kinds) {
                if (k.equals(e.getString("kind"))) {
                    it.remove();
                    return bind(homeId, parentId, e);
                }
            }
        }
        return null;
    }

    /** The first node id ("01", "02", ...) that no device of the mesh holds. */
    private static String freeNode(String meshId) {
        int node = 1;
        while (meshId != null && deviceOfNode(meshId, String.format("%02x", node)) != null) node++;
        return String.format("%02x", node);
    }

    static DeviceBean bind(long homeId, String parentId, JSONObject e) {
        pool.remove(e);
        DeviceBean d = toDevice(e);
        d.setParentId(parentId);
        if (d.isBlueMesh() || d.isBlueMeshWifi()) {
            HomeBean h = home(homeId);
            if (!h.getMeshList().isEmpty()) d.setMeshId(h.getMeshList().get(0).getMeshId());
            if (d.isBlueMesh()) d.setNodeId(freeNode(d.getMeshId()));
        } else if (d.isSigMesh()) {
            // the home's SIG mesh is made with its first SIG mesh device
            List<com.tuya.smart.sdk.bean.SigMeshBean> sig = home(homeId).getSigMeshList();
            if (sig.isEmpty()) sig.add(new com.tuya.smart.sdk.bean.SigMeshBean("sigmesh" + newId()));
            d.setMeshId(sig.get(0).getMeshId());
            d.setNodeId(freeNode(d.getMeshId()));
        } else if (d.isZigBeeSubDev() && parentId != null) {
            d.setMeshId(parentId);
            d.setNodeId(d.getDevId());
        } else if (d.isZigBeeWifi()) {
            d.setMeshId(d.getDevId());
        }
        devices.put(d.getDevId(), d);
        deviceHome.put(d.getDevId(), homeId);
        refresh(home(homeId));
        homeChanged(homeId);
        return d;
    }

    /** Removes a device from its home, rooms, groups and links; it goes back to pairing mode. */
    static void unbind(String devId) {
        DeviceBean d = devices.remove(devId);
        Long homeId = deviceHome.remove(devId);
        if (d == null) return;
        for (GroupBean g : groups.values()) g.getDeviceBeans().remove(d);
        for (MultiControlBean link : links.values()) link.getGroupDetail().removeIf(x -> devId.equals(x.getDevId()));
        if (homeId != null && home(homeId) != null) {
            for (RoomBean r : home(homeId).getRooms()) r.getDeviceList().remove(d);
            refresh(home(homeId));
            homeChanged(homeId);
        }
        for (Object l : listeners(devId)) {
            if (l instanceof IDevListener) post(() -> ((IDevListener) l).onRemoved(devId));
            if (l instanceof IDeviceListener) post(() -> ((IDeviceListener) l).onRemoved(devId));
        }
        JSONObject e = entries.get(devId);
        if (e != null) pool.add(e);
    }

    static List<Object> listeners(String key) {
        List<Object> list = devListeners.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static void listen(String key, Object listener) {
        List<Object> list = devListeners.get(key);
        if (list == null) devListeners.put(key, list = new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    static void unlisten(String key, Object listener) {
        List<Object> list = devListeners.get(key);
        if (list != null) list.remove(listener);
    }

    /** Checks each dp against the device's schema; returns an error message or null. */
    static String check(DeviceBean d, Map<String, Object> dps) {
        Map<String, SchemaBean> schema = d.getSchemaMap();
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            SchemaBean s = schema.get(e.getKey());
            if (s == null) return "dp " + e.getKey() + " is not in the schema of " + d.getDevId();
            Object v = e.getValue();
            boolean good;
            switch (String.valueOf(s.schemaType)) {
                case "bool":
                    good = v instanceof Boolean;
                    break;
                case "value":
                    JSONObject p = JSON.parseObject(s.property);
                    good = v instanceof Number && ((Number) v).intValue() >= p.getIntValue("min")
                            && ((Number) v).intValue() <= p.getIntValue("max");
                    break;
                case "enum":
                    JSONArray range = JSON.parseObject(s.property).getJSONArray("range");
                    good = range == null || range.contains(v);
                    break;
                default:
                    good = v != null;
            }
            if (!good) return "value " + v + " does not fit dp " + e.getKey() + " of " + d.getDevId();
        }
        return null;
    }

    /** Sets the dps on the device and tells the listeners registered for it; linked dps follow. */
    static String publish(String devId, Map<String, Object> dps) {
        DeviceBean d = devices.get(devId);
        if (d == null) return "device " + devId + " is not bound";
        String error = check(d, dps);
        if (error != null) return error;
        apply(d, dps);
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            int dpId;
            try {
                dpId = Integer.parseInt(e.getKey());
            } catch (NumberFormatException ex) {
                continue;
            }
            for (MultiControlBean link : links.values()) {
                if (!Boolean.TRUE.equals(linkEnabled.get(link.getId()))) continue;
                boolean member = false;
                for (MultiControlBean.GroupDetailBean x : link.getGroupDetail()) {
                    member |= devId.equals(x.getDevId()) && x.getDpId() == dpId && x.getEnable();
                }
                if (!member) continue;
                for (MultiControlBean.GroupDetailBean x : link.getGroupDetail()) {
                    DeviceBean other = devices.get(x.getDevId());
                    if (other == null || other == d || !x.getEnable()) continue;
                    Map<String, Object> one = new HashMap<>();
                    one.put(String.valueOf(x.getDpId()), e.getValue());
                    apply(other, one);
                }
            }
        }
        return null;
    }

    private static void apply(DeviceBean d, Map<String, Object> dps) {
        d.getDps().putAll(dps);
        d.setDpMaxTime(System.currentTimeMillis());
        String json = JSON.toJSONString(dps);
        Map<String, Object> codes = codeMap(d, dps);
        for (Object l : listeners(d.getDevId())) {
            if (l instanceof IDevListener) post(() -> ((IDevListener) l).onDpUpdate(d.getDevId(), json));
            if (l instanceof IDeviceListener) post(() -> ((IDeviceListener) l).onDpUpdate(d.getDevId(), codes));
        }
        if (d.getMeshId() != null && d.isBlueMesh()) {
            for (Object l : listeners(d.getMeshId())) {
                if (l instanceof IMeshDevListener) post(() -> ((IMeshDevListener) l).onDpUpdate(d.getNodeId(), json, false));
                if (l instanceof IMeshDeviceListener) post(() -> ((IMeshDeviceListener) l).onDpUpdate(d.getNodeId(), dps, false));
            }
        }
    }

    public static Map<String, Object> codeMap(DeviceBean d, Map<String, Object> dps) {
        Map<String, Object> codes = new LinkedHashMap<>();
        Map<String, SchemaBean> schema = d.getSchemaMap();
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            SchemaBean s = schema == null ? null : schema.get(e.getKey());
            if (s != null) codes.put(s.code, e.getValue());
        }
        return codes;
    }

    static DeviceBean deviceOfNode(String meshId, String nodeId) {
        for (DeviceBean d : devices.values()) {
            if (meshId.equals(d.getMeshId()) && nodeId.equals(d.getNodeId())) return d;
        }
        return null;
    }

    static String newerVersion(String devId) {
        JSONObject e = entries.get(devId);
        return e == null ? null : e.getString("newVersion");
    }

    // ---- named cloud APIs (Business.asyncRequest)

    public static boolean signedIn() {
        return user != null;
    }

    /** Answers a named API about the home gid (0: none) from the state: an object, or a list for asyncArrayList. */
    public static Object api(String name, String version, JSONObject data, long gid) {
        String devId = data.getString("devId");
        DeviceBean d = devId == null ? null : devices.get(devId);
        switch (name) {
            case "tuya.m.device.group.dev.list": {
                // the sub-devices of gateway devId, each marked when the gateway's controller group of the category has it
                if (d == null) throw new IllegalArgumentException("No gateway " + devId);
                java.util.Set<String> members = Services.controllerGroups.get(devId + "|" + data.getString("categoryCode"));
                JSONArray list = new JSONArray();
                for (DeviceBean sub : devices.values()) {
                    if (!devId.equals(sub.getParentId())) continue;
                    JSONObject one = new JSONObject();
                    one.put("devId", sub.getDevId());
                    one.put("productId", sub.getProductId());
                    one.put("checked", members != null && members.contains(sub.getDevId()));
                    one.put("devOnline", sub.getIsOnline());
                    one.put("gwOnline", d.getIsOnline());
                    list.add(one);
                }
                return list;
            }
            case "tuya.m.device.group.relations.save": {
                if (d == null) throw new IllegalArgumentException("No gateway " + devId);
                java.util.Set<String> members = new java.util.LinkedHashSet<>();
                for (Object id : data.getJSONArray("devIds")) if (d.getDevId().equals(devices.containsKey(id) ? devices.get(id).getParentId() : null)) members.add((String) id);
                Services.controllerGroups.put(devId + "|" + data.getString("categoryCode"), members);
                return true;
            }
            case "tuya.m.device.upgrade.auto.switch.get": {
                if (d == null) throw new IllegalArgumentException("No device " + devId);
                JSONObject r = new JSONObject();
                r.put("devId", devId);
                r.put("autoUpgrade", autoUpgrade.containsKey(devId) ? autoUpgrade.get(devId) : 0);
                return r;
            }
            case "tuya.m.device.upgrade.auto.switch.save":
                if (d == null) throw new IllegalArgumentException("No device " + devId);
                autoUpgrade.put(devId, data.getIntValue("value"));
                return true;
            case "tuya.m.nb.device.user.bind":
            case "tuya.m.device.user.bind": {
                // the device in pairing mode named by hid (NB) or devId (with the token of a home) joins the home
                String id = data.containsKey("hid") ? data.getString("hid") : devId;
                Long homeId = data.containsKey("token") ? tokens.get(data.getString("token")) : Long.valueOf(gid);
                if (homeId == null || home(homeId) == null) throw new IllegalArgumentException("No home for this pairing");
                for (JSONObject e : new ArrayList<>(pool)) if (e.getString("id").equals(id)) return bind(homeId, null, e);
                throw new IllegalArgumentException("No device " + id + " in pairing mode");
            }
            case "tuya.m.group.invitation.list": {
                // the members of home groupId who were invited by code and have not joined yet
                JSONArray list = new JSONArray();
                for (Map.Entry<String, MemberBean> e : invitations.entrySet()) {
                    MemberBean m = e.getValue();
                    if (m.getHomeId() != data.getLongValue("groupId")) continue;
                    JSONObject one = new JSONObject();
                    one.put("invitationId", m.getMemberId());
                    one.put("invitationCode", e.getKey());
                    one.put("name", m.getNickName());
                    one.put("role", m.getRole());
                    one.put("admin", m.isAdmin());
                    one.put("dealStatus", m.getMemberStatus());
                    one.put("gid", m.getHomeId());
                    list.add(one);
                }
                return list;
            }
            case "tuya.m.group.invitation.member.update": {
                for (MemberBean m : invitations.values()) {
                    if (m.getMemberId() != data.getLongValue("invitationId")) continue;
                    m.setNickName(data.getString("name"));
                    m.setRole(data.getIntValue("role"));
                    return true;
                }
                throw new IllegalArgumentException("No invitation " + data.getLongValue("invitationId"));
            }
            default:
                return api(name, version, data);
        }
    }

    /** Answers a named API from the state; an IllegalArgumentException carries the failure. */
    public static JSONObject api(String name, String version, JSONObject data) {
        String devId = data == null ? null : data.getString("devId");
        DeviceBean d = devId == null ? null : devices.get(devId);
        JSONObject ir = entries.containsKey(devId) ? entries.get(devId).getJSONObject("ir") : null;
        switch (name) {
            case "s.m.dev.dp.name.update": {
                if (d == null || !d.getSchemaMap().containsKey(data.getString("dpId"))) throw new IllegalArgumentException("No such device dp");
                d.getDpName().put(data.getString("dpId"), data.getString("name"));
                JSONObject result = new JSONObject();
                result.put("success", true);
                return result;
            }
            case "tuya.m.device.dp.report": {
                String error = publish(devId, data.getJSONObject("dps"));
                if (error != null) throw new IllegalArgumentException(error);
                JSONObject result = new JSONObject();
                result.put("success", true);
                return result;
            }
            case "tuya.m.infrared.record.get":
                if (d == null || ir == null) throw new IllegalArgumentException("No infrared record for " + devId);
                JSONObject record = new JSONObject(ir.getJSONObject("record"));
                record.put("devId", devId);
                record.put("gwId", d.getParentId());
                return record;
            case "tuya.m.infrared.keydata.get":
                if (d == null || ir == null || ir.getJSONObject("keydata") == null) throw new IllegalArgumentException("No infrared key data for " + devId);
                return ir.getJSONObject("keydata");
            default:
                // Any API name not handled in either switch fails here, while the real cloud
                // answers many more named APIs.
                throw new IllegalArgumentException("The stand-in cloud has no API " + name + " " + version);
        }
    }
}
