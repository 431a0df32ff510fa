/*
 * Finishes a login by passing the context to loginSuccess on a new LoginActionBusiness.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;

import com.tuya.smart.login.base.action.LoginActionBusiness;

public final class LoginHomeHelper {
    private LoginHomeHelper() {
    }

    public static void login(Context context) {
        new LoginActionBusiness().loginSuccess(context);
    }
}
