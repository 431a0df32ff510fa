// Stand-in for the vendor's VibrateUtil (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.utils;

public class VibrateUtil {
    public static void shake() {}
}
