// Stand-in for the vendor's ITuyaFacebookLogin (not served by any registry): Facebook sign-in, when the build has it.
package com.tuya.smart.sociallogin_api;

import android.content.Context;
import android.content.Intent;

public interface ITuyaFacebookLogin {
    boolean supportFacebook(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
