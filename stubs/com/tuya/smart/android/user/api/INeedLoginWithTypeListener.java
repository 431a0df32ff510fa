// Stand-in for the vendor SDK's INeedLoginWithTypeListener (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.api;

import android.content.Context;

public interface INeedLoginWithTypeListener {
    void onNeedLogin(Context context, int type);
}
