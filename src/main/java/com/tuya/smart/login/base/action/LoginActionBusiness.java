/*
 * After a login, either stops early when the Google flip service reports the
 * from-Google-but-not-logged-in case, or sets a preference flag, routes to "home" with killOther
 * set to "true", and then notifies the login service.
 */
package com.tuya.smart.login.base.action;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuyasmart.stencil.utils.PreferencesUtil;

public class LoginActionBusiness {

    /**
     * 登录成功后的处理；来自Google但尚未登录时直接返回
     *
     * @param context
     */
    public void loginSuccess(Context context) {
        GoogleFlipService googleFlipService = (GoogleFlipService) MicroContext.getServiceManager().findServiceByInterface(GoogleFlipService.class.getName());
        boolean flag;
        if (googleFlipService != null) {
            // The context is cast to Activity, so whenever this service exists callers must pass
            // an Activity.
            flag = googleFlipService.checkIsFromGoogleButNotLogin((Activity) context);
        } else {
            flag = false;
        }
        if (flag) return;
        PreferencesUtil.set("gesture_password_from_login", true);
        //利用url_router跳转到首页
        UrlRouter.execute(UrlRouter.makeBuilder(context, "home").putString("killOther", "true"));
        LoginService loginService = (LoginService) MicroContext.getServiceManager().findServiceByInterface(LoginService.class.getName());
        // If no LoginService is registered, this step is skipped silently.
        if (loginService != null) loginService.loginSuccess(context);
    }

}
