// Stand-in for the vendor mesh bundle's ParseMeshUtils (not served by any registry).
package com.tuya.smart.bluemesh.util;

public class ParseMeshUtils {

    /** The main kind of a mesh category ("1011" -> "10"); devices of one group share it. Null for no category. */
    public static String getDeviceMainVenderId(String category) {
        return category == null || category.length() < 2 ? null : category.substring(0, 2);
    }
}
