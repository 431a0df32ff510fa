// Stand-in for the vendor's TuyaAppConfig (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.config;

import android.content.Context;

public class TuyaAppConfig {
    public static Object getAppConfigBean(Context a0) { return null; }
}
