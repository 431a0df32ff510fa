// Stand-in for the vendor's ExperienceInformMode (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.model;

import android.app.Activity;
import android.content.Context;

public class ExperienceInformMode {
    public ExperienceInformMode(Activity a0, Object a1) {
    }
    public ExperienceInformMode(Context a0, Object a1) {
    }
    public void getPrivacy() {}
    public void getService() {}
    public void onDestroy() {}
    public void touristRegisterAndLogin(String a0, Object a1, String a2) {}
}
