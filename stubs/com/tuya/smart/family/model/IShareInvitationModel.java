// Stand-in for the vendor's IShareInvitationModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

public interface IShareInvitationModel {
    void getInvitationFamilyInfo(String invitationCode);
}
