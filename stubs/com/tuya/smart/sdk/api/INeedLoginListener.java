// Stand-in for the vendor SDK's INeedLoginListener (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
