// Stand-in for the vendor's SizeUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.base.utils;

public class SizeUtils {
    public static void dp2px(int a0) {}
}
