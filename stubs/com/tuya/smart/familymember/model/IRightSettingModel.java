// Stand-in for the vendor's IRightSettingModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

public interface IRightSettingModel {
    void querySceneAuthInfo(long homeId, long memberId);

    void queryRoomAuthInfo(long homeId, long memberId);
}
