// Stand-in for the vendor panel's LoginUtil (not served by any registry): a guest is someone not signed in, who is sent
// to sign in before what needs an account.
package com.tuya.smart.panel.base.utils;

import android.content.Context;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class LoginUtil {
    public static boolean isGuest() {
        return !TuyaHomeSdk.getUserInstance().isLogin();
    }

    public static void gotoGuestInfo(Context context) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, "login"));
    }
}
