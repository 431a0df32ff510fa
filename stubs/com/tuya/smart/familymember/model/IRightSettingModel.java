// Stand-in for the vendor's IRightSettingModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

public interface IRightSettingModel {
    void queryRoomAuthInfo(long a0, long a1);
    void querySceneAuthInfo(long a0, long a1);
}
