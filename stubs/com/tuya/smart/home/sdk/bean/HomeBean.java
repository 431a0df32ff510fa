// Stand-in for the vendor SDK's HomeBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private long homeId;
    private String name;
    private String geoName;
    private double lat;
    private double lon;
    private boolean admin;
    private int role;
    private int homeStatus;
    private List<RoomBean> rooms = new ArrayList<>();
    private List<DeviceBean> deviceList = new ArrayList<>();
    private List<GroupBean> groupList = new ArrayList<>();
    private List<BlueMeshBean> meshList = new ArrayList<>();
    private List<SigMeshBean> sigMeshList = new ArrayList<>();
    private String inviteName;

    public long getHomeId() { return homeId; }

    public void setHomeId(long homeId) { this.homeId = homeId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getGeoName() { return geoName; }

    public void setGeoName(String geoName) { this.geoName = geoName; }

    public double getLat() { return lat; }

    public void setLat(double lat) { this.lat = lat; }

    public double getLon() { return lon; }

    public void setLon(double lon) { this.lon = lon; }

    public boolean isAdmin() { return admin; }

    public void setAdmin(boolean admin) { this.admin = admin; }

    public int getRole() { return role; }

    public void setRole(int role) { this.role = role; }

    public int getHomeStatus() { return homeStatus; }

    public void setHomeStatus(int homeStatus) { this.homeStatus = homeStatus; }

    public List<RoomBean> getRooms() { return rooms; }

    public void setRooms(List<RoomBean> rooms) { this.rooms = rooms; }

    public List<DeviceBean> getDeviceList() { return deviceList; }

    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }

    public List<GroupBean> getGroupList() { return groupList; }

    public void setGroupList(List<GroupBean> groupList) { this.groupList = groupList; }

    public List<BlueMeshBean> getMeshList() { return meshList; }

    public void setMeshList(List<BlueMeshBean> meshList) { this.meshList = meshList; }

    public List<SigMeshBean> getSigMeshList() { return sigMeshList; }

    /** Who invited the signed-in user to this home (null for the owner). */
    public String getInviteName() { return inviteName; }

    public void setInviteName(String inviteName) { this.inviteName = inviteName; }

    /** Devices and groups shared into the home from other accounts: the stand-in cloud has no sharing. */
    public List<DeviceBean> getSharedDeviceList() { return new ArrayList<>(); }

    /**
     * Like getSharedDeviceList, this builds a new empty list on every call, so anything added to
     * it is lost. The SDK's HomeBean instead returns the shared-group list it stores for the home.
     */
    public List<GroupBean> getSharedGroupList() { return new ArrayList<>(); }
}
