// Stand-in for the vendor's FamilyBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.bean;

import java.util.List;

public class FamilyBean {
    public FamilyBean() {
    }
    private String address;
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    private String familyName;
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String familyName) { this.familyName = familyName; }
    private int familyStatus;
    public int getFamilyStatus() { return familyStatus; }
    public void setFamilyStatus(int familyStatus) { this.familyStatus = familyStatus; }
    private long homeId;
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    private double lat;
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    private double lon;
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    private List rooms;
    public List getRooms() { return rooms; }
    public void setRooms(List rooms) { this.rooms = rooms; }
    private String inviteName;
    public String getInviteName() { return inviteName; }
    public void setInviteName(String inviteName) { this.inviteName = inviteName; }
}
