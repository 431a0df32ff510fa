/*
 * Asks the login service whether the user is temporary and sends such users to complete their
 * info. With no service registered, the check returns false and the redirect does nothing.
 */
package com.tuya.smart.family.base.utils;

import android.content.Context;

import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.service.MicroServiceManager;

public class TemporaryUserUtils {

    private TemporaryUserUtils() {
        // Throwing here stops even reflective construction of this static-only class.
        throw new UnsupportedOperationException("u can't initialize me");
    }

    public static boolean isTemporaryUser() {
        LoginUserService loginUserService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null && loginUserService.isTemporaryUser()) {
            return true;
        }
        return false;
    }

    public static void toCompleteUserInfo(Context context) {
        LoginUserService loginUserService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.gotoCompleteUserInfoViewController(context);
        }
    }
}
