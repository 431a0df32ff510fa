// Stand-in for the vendor's LoginService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.loginapi;

import android.content.Context;

public class LoginService {
    public Object loginSuccess(Context a0) { return null; }
}
