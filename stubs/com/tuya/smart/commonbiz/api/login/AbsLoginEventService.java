// Stand-in for the vendor's AbsLoginEventService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api.login;

import android.app.Activity;

public abstract class AbsLoginEventService {
    public void reLogin(Activity a0, boolean a1) {}
}
