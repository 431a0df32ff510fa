// Stand-in for the vendor's AbsLoginEventService (not served by any registry): asked to sign in again; no implementation ships in this build, look-ups find none.
package com.tuya.smart.commonbiz.api.login;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsLoginEventService extends MicroService {
    public abstract void reLogin(Activity activity, boolean clear);
}
