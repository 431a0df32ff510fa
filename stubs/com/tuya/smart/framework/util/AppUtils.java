// Stand-in for the vendor's AppUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.framework.util;

public class AppUtils {
    public static ClassLoader getClassLoader() { return null; }
}
