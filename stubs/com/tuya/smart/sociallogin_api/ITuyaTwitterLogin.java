// Stand-in for the vendor's ITuyaTwitterLogin (not served by any registry): Twitter sign-in, when the build has it.
package com.tuya.smart.sociallogin_api;

import android.content.Context;
import android.content.Intent;

public interface ITuyaTwitterLogin {
    boolean supportTwitter(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
