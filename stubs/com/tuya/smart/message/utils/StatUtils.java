// Stand-in for the vendor's StatUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.utils;

import java.util.Map;

public class StatUtils {
    public static void event(String a0, Map a1) {}
}
