// Stand-in for the vendor's AppUiSdkConfig (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.app;

public class AppUiSdkConfig {
    public static boolean isUseTuyaHome() { return false; }
}
