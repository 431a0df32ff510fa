// Stand-in for the vendor's LoginService (not served by any registry): told when a login succeeded; no implementation ships in this build, look-ups find none.
package com.tuya.smart.api.loginapi;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

public abstract class LoginService extends MicroService {
    public abstract void loginSuccess(Context context);
}
