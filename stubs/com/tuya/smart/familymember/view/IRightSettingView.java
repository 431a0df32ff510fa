// Stand-in for the vendor's IRightSettingView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import android.content.Context;

public interface IRightSettingView {
    void getRoomAuthFail(String a0, String a1);
    void getRoomAuthSuc(int a0);
    void getSceneAuthFail(String a0, String a1);
    void getSceneAuthSuc(int a0);
    void showRightSettingDialog(Context a0, long a1, long a2, int a3, int a4, boolean a5, boolean a6);
}
