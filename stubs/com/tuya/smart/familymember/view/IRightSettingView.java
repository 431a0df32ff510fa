// Stand-in for the vendor's IRightSettingView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

public interface IRightSettingView {
    void getSceneAuthSuc(int requestCode);

    void getSceneAuthFail(String code, String error);

    void getRoomAuthSuc(int requestCode);

    void getRoomAuthFail(String code, String error);

    void toSelectRooms(long gwId, long memberId);

    void toSelectScenes(long gwId, long memberId);
}
