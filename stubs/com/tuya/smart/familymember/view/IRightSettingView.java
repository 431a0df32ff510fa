// Stand-in for the vendor's IRightSettingView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import android.content.Context;

public interface IRightSettingView {
    void showRightSettingDialog(Context context, long gwId, long memberId, int showBackGroudnMode, int selectedRole, boolean isFamilyAdmin, boolean isChangeRole);

    void getSceneAuthSuc(int requestCode);

    void getSceneAuthFail(String code, String error);

    void getRoomAuthSuc(int requestCode);

    void getRoomAuthFail(String code, String error);

    void toSelectRooms(long gwId, long memberId);

    void toSelectScenes(long gwId, long memberId);
}
