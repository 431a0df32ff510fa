// Stand-in for the vendor's LoginUserService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.loginapi;

import android.content.Context;

public class LoginUserService {
    public void gotoCompleteUserInfoViewController(Context a0) {}
    public boolean isTemporaryUser() { return false; }
}
