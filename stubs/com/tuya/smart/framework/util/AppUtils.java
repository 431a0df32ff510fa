// Stand-in for the vendor's AppUtils (not served by any registry): the class loader the bundles load named classes with.
package com.tuya.smart.framework.util;

public class AppUtils {
    public static ClassLoader getClassLoader() {
        return AppUtils.class.getClassLoader();
    }
}
