// Stand-in for the vendor's GoogleFlipService (not served by any registry): the Google account-linking service, not in this build.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

public abstract class GoogleFlipService extends MicroService {
    public abstract boolean checkIsFromGoogleButNotLogin(Activity activity);

    public abstract void isSupportBindGoogleFlip(ITuyaGoogleFlipDpLink callback);
}
