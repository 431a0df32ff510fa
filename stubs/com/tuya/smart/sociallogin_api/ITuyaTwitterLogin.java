// Stand-in for the vendor's ITuyaTwitterLogin (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ITuyaTwitterLogin {
    void onActivityResult(int a0, int a1, Intent a2);
    boolean supportTwitter(Activity a0);
    boolean supportTwitter(Context a0);
}
