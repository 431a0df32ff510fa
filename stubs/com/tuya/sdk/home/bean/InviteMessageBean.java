// Stand-in for the vendor SDK's InviteMessageBean (not served by any registry): only the members this app calls.
package com.tuya.sdk.home.bean;

public class InviteMessageBean {
    private String invitationCode;
    private String invitationMsgContent;
    private long validTime;

    public String getInvitationCode() { return invitationCode; }

    public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }

    public String getInvitationMsgContent() { return invitationMsgContent; }

    public void setInvitationMsgContent(String invitationMsgContent) { this.invitationMsgContent = invitationMsgContent; }

    public long getValidTime() { return validTime; }

    public void setValidTime(long validTime) { this.validTime = validTime; }
}
