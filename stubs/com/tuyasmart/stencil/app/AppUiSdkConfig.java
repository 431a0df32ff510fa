// Stand-in for the vendor's AppUiSdkConfig (not served by any registry): whether the vendor's own home UI is in use; this app has its own.
package com.tuyasmart.stencil.app;

public class AppUiSdkConfig {
    public static boolean isUseTuyaHome() {
        return false;
    }
}
