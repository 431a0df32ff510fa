// Stand-in for the vendor's MemberBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.base.bean;

public class MemberBean {
    public MemberBean() {
    }
    private String account;
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    private String countryCode;
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    private String headUrl;
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    private long homeId;
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public Object getInvitationId() { return null; }
    private long memberId;
    public long getMemberId() { return memberId; }
    public void setMemberId(long memberId) { this.memberId = memberId; }
    private String memberName;
    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    private int role;
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    private boolean admin;
    public boolean isAdmin() { return admin; }
    public void setAdmin(boolean admin) { this.admin = admin; }
    public void setInvitationCode(Object a0) {}
    public void setInvitationId(Object a0) {}
    private int memberStatus;
    public int getMemberStatus() { return memberStatus; }
    public void setMemberStatus(int memberStatus) { this.memberStatus = memberStatus; }
    private String uid;
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public void setValidTime(Object a0) {}
}
