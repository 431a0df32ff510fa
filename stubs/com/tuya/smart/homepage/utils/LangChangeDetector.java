// Stand-in for the vendor's LangChangeDetector (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.utils;

import android.app.Activity;

public class LangChangeDetector {
    public static boolean isLanguageChanged(Activity a0) { return false; }
}
