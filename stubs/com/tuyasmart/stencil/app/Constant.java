// Stand-in for the vendor's Constant (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.app;

public class Constant {
    public static void exitApplication() {}
    public static void finishOtherActivity(Object a0) {}
    public static Object getForeActivity() { return null; }
}
