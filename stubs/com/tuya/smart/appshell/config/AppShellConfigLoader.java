// Stand-in for the vendor's AppShellConfigLoader (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.appshell.config;

import android.content.Context;
import com.tuya.smart.appshell.model.TabModule;

public class AppShellConfigLoader {
    public static TabModule getTabModuleInfo(Context a0, String a1) { return null; }
}
