// Stand-in for the vendor's IFamilyInvitationModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

public interface IFamilyInvitationModel {
    void processInvitation(long homeId, boolean isAccept);

    void processInvitationByShareCode(String invitationCode);
}
