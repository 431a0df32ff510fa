// Stand-in for the vendor SDK's home, room and member APIs (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.bean.DashBoardBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.IGetHomeWetherCallBack;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Homes {
    static final String NOT_SIGNED_IN = "USER_SESSION_LOSS";
    static final String NO_HOME = "HOME_NOT_EXIST";

    private Homes() {
    }

    static boolean signedIn(Object callback) {
        if (Cloud.user != null) return true;
        if (TuyaHomeSdk.needLoginListener != null && TuyaHomeSdk.application != null) {
            Cloud.post(() -> TuyaHomeSdk.needLoginListener.onNeedLogin(TuyaHomeSdk.application));
        }
        return false;
    }

    static final ITuyaHomeManager MANAGER = new ITuyaHomeManager() {
        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback callback) {
            if (!signedIn(callback)) {
                Cloud.post(() -> callback.onError(NOT_SIGNED_IN, "Not signed in"));
                return;
            }
            if (name == null || name.trim().isEmpty()) {
                Cloud.post(() -> callback.onError("HOME_NAME_EMPTY", "The home name is empty"));
                return;
            }
            HomeBean home = new HomeBean();
            home.setHomeId(Cloud.newId());
            home.setName(name);
            home.setLon(lon);
            home.setLat(lat);
            home.setGeoName(geoName);
            Cloud.homes.put(home.getHomeId(), home);
            if (rooms != null) for (String room : rooms) Cloud.addRoom(home, room);
            MemberBean owner = new MemberBean();
            owner.setMemberId(Cloud.newId());
            owner.setHomeId(home.getHomeId());
            owner.setAccount(Cloud.user.getPhoneNumber());
            owner.setUid(Cloud.user.getUid());
            owner.setNickName(Cloud.user.getPhoneNumber());
            owner.setAdmin(true);
            owner.setRole(2);
            owner.setMemberStatus(2);
            List<MemberBean> list = new ArrayList<>();
            list.add(owner);
            Cloud.members.put(home.getHomeId(), list);
            Cloud.userHomes();
            for (ITuyaHomeChangeListener l : Cloud.homeListeners) Cloud.post(() -> l.onHomeAdded(home.getHomeId()));
            Cloud.post(() -> callback.onSuccess(home));
        }

        @Override
        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            if (!signedIn(callback)) {
                Cloud.post(() -> callback.onError(NOT_SIGNED_IN, "Not signed in"));
                return;
            }
            List<HomeBean> list = Cloud.userHomes();
            Cloud.post(() -> callback.onSuccess(list));
        }

        @Override
        public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
            if (!Cloud.homeListeners.contains(listener)) Cloud.homeListeners.add(listener);
            Cloud.deliverInvites();
        }

        @Override
        public void queryHomeInfo(long homeId, ITuyaHomeResultCallback callback) {
            new Home(homeId).getHomeDetail(callback);
        }

        /** Joins the home the code was issued for, as the member the code invites. */
        @Override
        public void joinHomeByInviteCode(String invitationCode, IResultCallback callback) {
            MemberBean m = Cloud.invitations.get(invitationCode);
            if (Cloud.user == null || m == null || Cloud.home(m.getHomeId()) == null) {
                Cloud.fail(callback, "INVITATION_CODE_INVALID", "No invitation with this code");
                return;
            }
            if (Cloud.memberOf(m.getHomeId(), Cloud.user.getPhoneNumber()) != null) {
                Cloud.fail(callback, "MEMBER_EXISTS", "Already a member of this home");
                return;
            }
            Cloud.invitations.remove(invitationCode);
            m.setAccount(Cloud.user.getPhoneNumber());
            m.setUid(Cloud.user.getUid());
            m.setMemberStatus(2);
            Cloud.homeChanged(m.getHomeId());
            Cloud.ok(callback);
        }
    };

    static final List<IWarningMsgListener> WARN_LISTENERS = new ArrayList<>();

    static final class Home implements ITuyaHome {
        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        @Override
        public void registerProductWarnListener(IWarningMsgListener listener) {
            if (!WARN_LISTENERS.contains(listener)) WARN_LISTENERS.add(listener);
        }

        @Override
        public void unRegisterProductWarnListener(IWarningMsgListener listener) {
            WARN_LISTENERS.remove(listener);
        }

        private HomeBean visible() {
            for (HomeBean h : Cloud.userHomes()) if (h.getHomeId() == homeId) return h;
            return null;
        }

        private boolean admin(IResultCallback callback) {
            HomeBean h = visible();
            if (h == null) {
                Cloud.fail(callback, NO_HOME, "The home does not exist");
                return false;
            }
            if (!h.isAdmin()) {
                Cloud.fail(callback, "NO_PERMISSION", "Only an administrator can do this");
                return false;
            }
            return true;
        }

        @Override
        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            HomeBean h = visible();
            if (h == null) Cloud.post(() -> callback.onError(NO_HOME, "The home does not exist"));
            else Cloud.post(() -> callback.onSuccess(reply(h)));
        }

        /** The home as a reply carries it: a bean of the caller's own, so rooms the caller adds to its list stay there. */
        private static HomeBean reply(HomeBean h) {
            HomeBean copy = new HomeBean();
            try {
                for (Field f : HomeBean.class.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(h));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            copy.setRooms(new ArrayList<>(h.getRooms()));
            return copy;
        }

        /**
         * This stub answers with the same data and path as getHomeDetail. In the Tuya SDK this
         * call reads the home from the local cache without a network request.
         */
        @Override
        public void getHomeLocalCache(ITuyaHomeResultCallback callback) {
            getHomeDetail(callback);
        }

        @Override
        public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
            if (!admin(callback)) return;
            HomeBean h = Cloud.home(homeId);
            h.setName(name);
            h.setLon(lon);
            h.setLat(lat);
            h.setGeoName(geoName);
            Cloud.homeChanged(homeId);
            Cloud.ok(callback);
        }

        @Override
        public HomeBean getHomeBean() {
            return visible();
        }

        /** Also adds a room for each name in rooms that the home does not have yet. */
        @Override
        public void updateHome(String name, double lon, double lat, String geoName, List<String> rooms, boolean roomNameChanged, IResultCallback callback) {
            if (!admin(callback)) return;
            HomeBean h = Cloud.home(homeId);
            if (rooms != null) {
                for (String room : rooms) {
                    boolean has = false;
                    for (RoomBean r : h.getRooms()) has |= room.equals(r.getName());
                    if (!has) Cloud.addRoom(h, room);
                }
            }
            updateHome(name, lon, lat, geoName, callback);
        }

        @Override
        public void sortRoom(List<Long> roomIds, IResultCallback callback) {
            if (!admin(callback)) return;
            List<RoomBean> rooms = Cloud.home(homeId).getRooms();
            for (RoomBean r : rooms) {
                int i = roomIds.indexOf(r.getRoomId());
                r.setDisplayOrder(i < 0 ? Integer.MAX_VALUE : i);
            }
            rooms.sort((a, b) -> Integer.compare(a.getDisplayOrder(), b.getDisplayOrder()));
            Cloud.homeChanged(homeId);
            Cloud.ok(callback);
        }

        /** Stops the device updates of the given devices for this process. */
        @Override
        public void unSubscribeTopics(List<String> devIds) {
            for (String devId : devIds) Cloud.devListeners.remove(devId);
        }

        @Override
        public void dismissHome(IResultCallback callback) {
            HomeBean h = visible();
            if (h == null || h.getRole() != 2) {
                Cloud.fail(callback, "NO_PERMISSION", "Only the owner can remove the home");
                return;
            }
            for (DeviceBean d : new ArrayList<>(h.getDeviceList())) Cloud.unbind(d.getDevId());
            for (GroupBean g : h.getGroupList()) {
                Cloud.groups.remove(g.getId());
                Cloud.groupHome.remove(g.getId());
            }
            for (RoomBean r : h.getRooms()) Cloud.roomHome.remove(r.getRoomId());
            Cloud.sceneHome.values().removeIf(id -> id == homeId);
            Cloud.scenes.keySet().retainAll(Cloud.sceneHome.keySet());
            Cloud.homes.remove(homeId);
            Cloud.members.remove(homeId);
            for (ITuyaHomeChangeListener l : Cloud.homeListeners) Cloud.post(() -> l.onHomeRemoved(homeId));
            Cloud.ok(callback);
        }

        @Override
        public void addRoom(String name, ITuyaRoomResultCallback callback) {
            HomeBean h = visible();
            if (h == null || !h.isAdmin()) {
                Cloud.post(() -> callback.onError("NO_PERMISSION", "Only an administrator can add rooms"));
                return;
            }
            RoomBean room = Cloud.addRoom(h, name);
            Cloud.homeChanged(homeId);
            Cloud.post(() -> callback.onSuccess(room));
        }

        @Override
        public void removeRoom(long roomId, IResultCallback callback) {
            if (!admin(callback)) return;
            RoomBean room = Cloud.room(roomId);
            if (room == null) {
                Cloud.fail(callback, "ROOM_NOT_EXIST", "The room does not exist");
                return;
            }
            Cloud.home(homeId).getRooms().remove(room);
            Cloud.roomHome.remove(roomId);
            Cloud.homeChanged(homeId);
            Cloud.ok(callback);
        }

        @Override
        public void queryRoomList(ITuyaGetRoomListCallback callback) {
            HomeBean h = visible();
            if (h == null) Cloud.post(() -> callback.onError(NO_HOME, "The home does not exist"));
            else Cloud.post(() -> callback.onSuccess(new ArrayList<>(h.getRooms())));
        }

        @Override
        public void createBlueMesh(String meshName, ITuyaResultCallback<BlueMeshBean> callback) {
            HomeBean h = Cloud.home(homeId);
            if (h == null) {
                Cloud.post(() -> callback.onError(NO_HOME, "The home does not exist"));
                return;
            }
            BlueMeshBean mesh = new BlueMeshBean("mesh" + Cloud.newId(), meshName);
            List<BlueMeshBean> meshes = new ArrayList<>(h.getMeshList());
            meshes.add(mesh);
            h.setMeshList(meshes);
            Cloud.post(() -> callback.onSuccess(mesh));
        }

        @Override
        public void createZigbeeGroup(String productId, String meshId, String name, ITuyaResultCallback<Long> callback) {
            DeviceBean gateway = Cloud.devices.get(meshId);
            if (visible() == null || gateway == null || !gateway.isZigBeeWifi()) {
                Cloud.post(() -> callback.onError("GROUP_CREATE_FAIL", "No Zigbee gateway " + meshId + " in this home"));
                return;
            }
            long id = Cloud.newId();
            GroupBean group = new GroupBean(id, name, productId, categoryOf(productId), meshId,
                    String.format("%04x", id & 0xffff), 0);
            Cloud.groups.put(id, group);
            Cloud.groupHome.put(id, homeId);
            Cloud.refresh(Cloud.home(homeId));
            Cloud.homeChanged(homeId);
            Cloud.post(() -> callback.onSuccess(id));
        }

        @Override
        public void getHomeWeatherSketch(double lon, double lat, IIGetHomeWetherSketchCallBack callback) {
            JSONObject w = Weather.at(lon, lat);
            if (w == null) Cloud.post(() -> callback.onFailure("WEATHER_UNAVAILABLE", "No weather for " + lon + "," + lat));
            else Cloud.post(() -> callback.onSuccess(new WeatherBean(w.getString("condition"), w.getString("iconUrl"))));
        }

        /**
         * Only temperature, PM2.5 and AQI are returned here, and of the unit map only tempUnit is
         * read. The Tuya SDK returns more weather fields and also honours its other unit keys,
         * such as pressureUnit and windspeedUnit.
         */
        @Override
        public void getHomeWeatherDetail(int limit, Map<String, Object> unit, IGetHomeWetherCallBack callback) {
            HomeBean h = Cloud.home(homeId);
            JSONObject w = h == null ? null : Weather.at(h.getLon(), h.getLat());
            if (w == null) {
                Cloud.post(() -> callback.onFailure("WEATHER_UNAVAILABLE", "No weather for the home's location"));
                return;
            }
            boolean fahrenheit = unit != null && Integer.valueOf(2).equals(unit.get("tempUnit"));
            List<DashBoardBean> fields = new ArrayList<>();
            fields.add(new DashBoardBean("temp", fahrenheit ? String.valueOf(Math.round(w.getDouble("temp") * 9 / 5 + 32)) : w.getString("temp"), fahrenheit ? "℉" : "℃"));
            fields.add(new DashBoardBean("pm25", w.getString("pm25"), "μg/m³"));
            fields.add(new DashBoardBean("aqi", w.getString("aqi"), ""));
            List<DashBoardBean> out = fields.subList(0, Math.min(limit, fields.size()));
            Cloud.post(() -> callback.onSuccess(out));
        }
    }

    static String categoryOf(String productId) {
        for (DeviceBean d : Cloud.devices.values()) if (d.getProductId().equals(productId)) return d.getCategory();
        return null;
    }

    static final class Room implements ITuyaRoom {
        private final long roomId;

        Room(long roomId) {
            this.roomId = roomId;
        }

        private RoomBean room(IResultCallback callback) {
            RoomBean room = Cloud.room(roomId);
            if (room == null) Cloud.fail(callback, "ROOM_NOT_EXIST", "The room does not exist");
            return room;
        }

        @Override
        public void updateRoom(String name, IResultCallback callback) {
            RoomBean room = room(callback);
            if (room == null) return;
            room.setName(name);
            Cloud.homeChanged(Cloud.roomHome.get(roomId));
            Cloud.ok(callback);
        }

        @Override
        public void addDevice(String devId, IResultCallback callback) {
            RoomBean room = room(callback);
            if (room == null) return;
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null || !Cloud.roomHome.get(roomId).equals(Cloud.deviceHome.get(devId))) {
                Cloud.fail(callback, "DEVICE_NOT_EXIST", "The device is not in this home");
                return;
            }
            RoomBean old = Cloud.roomOfDevice(devId);
            if (old != null) old.getDeviceList().remove(d);
            room.getDeviceList().add(d);
            Cloud.homeChanged(Cloud.roomHome.get(roomId));
            Cloud.ok(callback);
        }

        @Override
        public void removeDevice(String devId, IResultCallback callback) {
            RoomBean room = room(callback);
            if (room == null) return;
            room.getDeviceList().remove(Cloud.devices.get(devId));
            Cloud.homeChanged(Cloud.roomHome.get(roomId));
            Cloud.ok(callback);
        }

        @Override
        public void addGroup(long groupId, IResultCallback callback) {
            RoomBean room = room(callback);
            if (room == null) return;
            GroupBean g = Cloud.groups.get(groupId);
            if (g == null) {
                Cloud.fail(callback, "GROUP_NOT_EXIST", "The group does not exist");
                return;
            }
            RoomBean old = Cloud.roomOfGroup(groupId);
            if (old != null) old.getGroupList().remove(g);
            room.getGroupList().add(g);
            Cloud.homeChanged(Cloud.roomHome.get(roomId));
            Cloud.ok(callback);
        }

        /** Puts the listed devices (type 6) and groups (type 5) into this room. */
        @Override
        public void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback) {
            RoomBean room = room(callback);
            if (room == null) return;
            for (DeviceAndGroupInRoomBean b : list) {
                if (b.getType() == 5) {
                    GroupBean g = Cloud.groups.get(Long.parseLong(b.getId()));
                    RoomBean old = Cloud.roomOfGroup(g.getId());
                    if (old != null) old.getGroupList().remove(g);
                    room.getGroupList().add(g);
                } else {
                    DeviceBean d = Cloud.devices.get(b.getId());
                    if (d == null) continue;
                    RoomBean old = Cloud.roomOfDevice(d.getDevId());
                    if (old != null) old.getDeviceList().remove(d);
                    room.getDeviceList().add(d);
                }
            }
            Cloud.homeChanged(Cloud.roomHome.get(roomId));
            Cloud.ok(callback);
        }

        @Override
        public void removeGroup(long groupId, IResultCallback callback) {
            RoomBean room = room(callback);
            if (room == null) return;
            room.getGroupList().remove(Cloud.groups.get(groupId));
            Cloud.homeChanged(Cloud.roomHome.get(roomId));
            Cloud.ok(callback);
        }
    }

    static final ITuyaHomeMember MEMBERS = new ITuyaHomeMember() {
        @Override
        public void addMember(MemberWrapperBean bean, ITuyaDataCallback<MemberBean> callback) {
            HomeBean h = Cloud.home(bean.homeId);
            if (h == null || !h.isAdmin()) {
                Cloud.post(() -> callback.onError("NO_PERMISSION", "Only an administrator can add members"));
                return;
            }
            if (!Cloud.passwords.containsKey(bean.account)) {
                Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "No account " + bean.account));
                return;
            }
            if (Cloud.memberOf(bean.homeId, bean.account) != null) {
                Cloud.post(() -> callback.onError("MEMBER_EXISTS", bean.account + " is already a member"));
                return;
            }
            MemberBean m = new MemberBean();
            m.setMemberId(Cloud.newId());
            m.setHomeId(bean.homeId);
            m.setAccount(bean.account);
            m.setUid(String.valueOf(Cloud.uidOf(bean.account)));
            m.setNickName(bean.nickName);
            m.setHeadPic(bean.headPic);
            m.setAdmin(bean.admin);
            m.setRole(bean.role);
            m.setMemberStatus(bean.autoAccept ? 2 : 1);
            Cloud.members.get(bean.homeId).add(m);
            Cloud.post(() -> callback.onSuccess(m));
        }

        @Override
        public void updateMember(MemberWrapperBean bean, IResultCallback callback) {
            MemberBean m = find(bean.memberId);
            if (m == null) {
                Cloud.fail(callback, "MEMBER_NOT_EXIST", "The member does not exist");
                return;
            }
            if (m.getRole() == 2) {
                Cloud.fail(callback, "NO_PERMISSION", "The owner cannot be changed");
                return;
            }
            if (bean.nickName != null) m.setNickName(bean.nickName);
            if (bean.headPic != null) m.setHeadPic(bean.headPic);
            m.setAdmin(bean.admin);
            m.setRole(bean.role);
            Cloud.ok(callback);
        }

        @Override
        public void removeMember(long memberId, IResultCallback callback) {
            MemberBean m = find(memberId);
            if (m == null || m.getRole() == 2) {
                Cloud.fail(callback, "NO_PERMISSION", "This member cannot be removed");
                return;
            }
            Cloud.members.get(m.getHomeId()).remove(m);
            Cloud.ok(callback);
        }

        @Override
        public void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
            List<MemberBean> list = Cloud.members.get(homeId);
            if (list == null) Cloud.post(() -> callback.onError(NO_HOME, "The home does not exist"));
            else Cloud.post(() -> callback.onSuccess(new ArrayList<>(list)));
        }

        @Override
        public void processInvitation(long homeId, boolean accept, IResultCallback callback) {
            MemberBean m = Cloud.user == null ? null : Cloud.memberOf(homeId, Cloud.user.getPhoneNumber());
            if (m == null || m.getMemberStatus() != 1) {
                Cloud.fail(callback, "NO_INVITATION", "There is no invitation to this home");
                return;
            }
            if (accept) m.setMemberStatus(2);
            else Cloud.members.get(homeId).remove(m);
            Cloud.homeChanged(homeId);
            Cloud.ok(callback);
        }

        @Override
        public void getInvitationMessage(long homeId, ITuyaDataCallback<InviteMessageBean> callback) {
            HomeBean h = Cloud.home(homeId);
            if (h == null || !h.isAdmin()) {
                Cloud.post(() -> callback.onError("NO_PERMISSION", "Only an administrator can invite"));
                return;
            }
            MemberBean m = new MemberBean();
            m.setMemberId(Cloud.newId());
            m.setHomeId(homeId);
            m.setRole(0);
            m.setMemberStatus(1);
            Cloud.members.get(homeId).add(m);
            Cloud.post(() -> callback.onSuccess(invite(m)));
        }

        @Override
        public void reInviteMember(long memberId, ITuyaDataCallback<InviteMessageBean> callback) {
            MemberBean m = find(memberId);
            if (m == null || m.getMemberStatus() == 2) {
                Cloud.post(() -> callback.onError("MEMBER_NOT_EXIST", "No pending member " + memberId));
                return;
            }
            Cloud.invitations.values().remove(m);
            Cloud.post(() -> callback.onSuccess(invite(m)));
        }

        @Override
        public void cancelMemberInvitationCode(long memberId, IResultCallback callback) {
            MemberBean m = find(memberId);
            if (m == null || !Cloud.invitations.values().remove(m)) {
                Cloud.fail(callback, "NO_INVITATION", "No invitation for member " + memberId);
                return;
            }
            Cloud.ok(callback);
        }

        @Override
        public void getInvitationFamilyInfo(String invitationCode, ITuyaDataCallback<InviteFamilyInfoBean> callback) {
            MemberBean m = Cloud.invitations.get(invitationCode);
            HomeBean h = m == null ? null : Cloud.home(m.getHomeId());
            if (h == null) {
                Cloud.post(() -> callback.onError("INVITATION_CODE_INVALID", "No invitation with this code"));
                return;
            }
            InviteFamilyInfoBean info = new InviteFamilyInfoBean();
            info.setHomeId(h.getHomeId());
            info.setHomeName(h.getName());
            info.setInvitationCode(invitationCode);
            Cloud.post(() -> callback.onSuccess(info));
        }

        /** Links a pending member to an existing account, which then sees the invitation. */
        @Override
        public void addMemberAccount(long memberId, String countryCode, String account, int role, IResultCallback callback) {
            MemberBean m = find(memberId);
            if (m == null) {
                Cloud.fail(callback, "MEMBER_NOT_EXIST", "The member does not exist");
                return;
            }
            if (!Cloud.passwords.containsKey(account)) {
                Cloud.fail(callback, "USER_NOT_EXISTS", "No account " + account);
                return;
            }
            m.setAccount(account);
            m.setUid(String.valueOf(Cloud.uidOf(account)));
            m.setRole(role);
            m.setAdmin(role == 1);
            Cloud.invitations.values().remove(m);
            Cloud.ok(callback);
        }

        @Override
        public void getAuthRoomList(long homeId, long memberId, ITuyaDataCallback<List<RoomAuthBean>> callback) {
            HomeBean h = Cloud.home(homeId);
            if (h == null || find(memberId) == null) {
                Cloud.post(() -> callback.onError("MEMBER_NOT_EXIST", "The member does not exist"));
                return;
            }
            List<Long> auth = Cloud.memberRooms.get(memberId);
            List<RoomAuthBean> list = new ArrayList<>();
            for (RoomBean r : h.getRooms()) {
                RoomAuthBean b = new RoomAuthBean();
                b.setRoomId(r.getRoomId());
                b.setName(r.getName());
                b.setType(2);
                b.setAuth(auth == null || auth.contains(r.getRoomId()));
                list.add(b);
            }
            Cloud.post(() -> callback.onSuccess(list));
        }

        @Override
        public void saveAuthRoomList(long homeId, long memberId, List<Long> roomIds, IResultCallback callback) {
            if (Cloud.home(homeId) == null || find(memberId) == null) {
                Cloud.fail(callback, "MEMBER_NOT_EXIST", "The member does not exist");
                return;
            }
            Cloud.memberRooms.put(memberId, new ArrayList<>(roomIds));
            Cloud.ok(callback);
        }

        @Override
        public void getAuthSceneList(long homeId, long memberId, ITuyaDataCallback<List<SceneAuthBean>> callback) {
            if (Cloud.home(homeId) == null || find(memberId) == null) {
                Cloud.post(() -> callback.onError("MEMBER_NOT_EXIST", "The member does not exist"));
                return;
            }
            List<String> auth = Cloud.memberScenes.get(memberId);
            List<SceneAuthBean> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : Cloud.sceneHome.entrySet()) {
                if (e.getValue() != homeId) continue;
                SceneBean s = Cloud.scenes.get(e.getKey());
                SceneAuthBean b = new SceneAuthBean();
                b.setRuleId(s.getId());
                b.setName(s.getName());
                b.setRuleGenre(s.getConditions() == null || s.getConditions().isEmpty() ? 1 : 2);
                b.setAuth(auth == null || auth.contains(s.getId()));
                list.add(b);
            }
            Cloud.post(() -> callback.onSuccess(list));
        }

        @Override
        public void saveAuthSceneList(long homeId, long memberId, List<String> ruleIds, IResultCallback callback) {
            if (Cloud.home(homeId) == null || find(memberId) == null) {
                Cloud.fail(callback, "MEMBER_NOT_EXIST", "The member does not exist");
                return;
            }
            Cloud.memberScenes.put(memberId, new ArrayList<>(ruleIds));
            Cloud.ok(callback);
        }

        /** For each member id, the devices of the home in the rooms that member may use. */
        @Override
        public void getMemberDeviceList(long homeId, ITuyaDataCallback<Map<String, Object>> callback) {
            HomeBean h = Cloud.home(homeId);
            if (h == null) {
                Cloud.post(() -> callback.onError(NO_HOME, "The home does not exist"));
                return;
            }
            Map<String, Object> result = new java.util.HashMap<>();
            for (MemberBean m : Cloud.members.get(homeId)) {
                List<Long> auth = Cloud.memberRooms.get(m.getMemberId());
                List<Map<String, Object>> devs = new ArrayList<>();
                for (RoomBean r : h.getRooms()) {
                    if (auth != null && !auth.contains(r.getRoomId())) continue;
                    for (DeviceBean d : r.getDeviceList()) {
                        Map<String, Object> one = new java.util.HashMap<>();
                        one.put("devId", d.getDevId());
                        one.put("name", d.getName());
                        one.put("iconUrl", d.getIconUrl());
                        one.put("roomName", r.getName());
                        devs.add(one);
                    }
                }
                result.put(String.valueOf(m.getMemberId()), devs);
            }
            Cloud.post(() -> callback.onSuccess(result));
        }

        private InviteMessageBean invite(MemberBean m) {
            String code = String.format("%08X", Cloud.newId() * 2654435761L & 0xffffffffL);
            Cloud.invitations.put(code, m);
            InviteMessageBean b = new InviteMessageBean();
            b.setInvitationCode(code);
            b.setInvitationMsgContent("邀请码: " + code);
            b.setValidTime(3 * 24 * 3600);
            return b;
        }

        private MemberBean find(long memberId) {
            for (List<MemberBean> list : Cloud.members.values()) {
                for (MemberBean m : list) if (m.getMemberId() == memberId) return m;
            }
            return null;
        }
    };
}
