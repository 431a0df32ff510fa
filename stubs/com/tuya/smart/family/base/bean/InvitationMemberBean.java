// Stand-in for the vendor's InvitationMemberBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.base.bean;

public class InvitationMemberBean {
    public void getDealStatus() {}
    public void getGid() {}
    public void getInvitationCode() {}
    public void getInvitationId() {}
    public void getName() {}
    public void getRole() {}
    public void getUid() {}
    public void getValidTime() {}
    public boolean isAdmin() { return false; }
}
