// Stand-in for the vendor's LoginUserService (not served by any registry): the signed-in user's kind; no implementation ships in this build, look-ups find none.
package com.tuya.smart.api.loginapi;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

public abstract class LoginUserService extends MicroService {
    public abstract boolean isTemporaryUser();

    public abstract void gotoCompleteUserInfoViewController(Context context);
}
