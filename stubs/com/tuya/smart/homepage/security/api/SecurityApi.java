// Stand-in for the vendor's SecurityApi (not served by any registry): the home security entrance; this build has no security bundle,
// so the entrance is never shown and opening it does nothing.
package com.tuya.smart.homepage.security.api;

import android.content.Context;

public interface SecurityApi {
    void checkHomeSecurityEntrance(long homeId, Runnable onShown);

    void gotoHomeSecurity(Context context);
}
