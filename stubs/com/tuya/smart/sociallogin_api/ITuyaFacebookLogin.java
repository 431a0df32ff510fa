// Stand-in for the vendor's ITuyaFacebookLogin (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ITuyaFacebookLogin {
    void onActivityResult(int a0, int a1, Intent a2);
    boolean supportFacebook(Activity a0);
    boolean supportFacebook(Context a0);
}
