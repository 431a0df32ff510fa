// Stand-in for the vendor's StatUtil (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.utils;

public class StatUtil {
    public static void setStatEvent(String a0) {}
}
