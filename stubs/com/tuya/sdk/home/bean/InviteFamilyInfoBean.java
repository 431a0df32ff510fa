// Stand-in for the vendor SDK's InviteFamilyInfoBean (not served by any registry): only the members this app calls.
package com.tuya.sdk.home.bean;

public class InviteFamilyInfoBean {
    private long homeId;
    private String homeName;
    private String invitationCode;

    public long getHomeId() { return homeId; }

    public void setHomeId(long homeId) { this.homeId = homeId; }

    public String getHomeName() { return homeName; }

    public void setHomeName(String homeName) { this.homeName = homeName; }

    public String getInvitationCode() { return invitationCode; }

    public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }
}
