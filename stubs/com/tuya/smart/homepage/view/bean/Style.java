// Stand-in for the vendor's Style (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

public class Style {
    public static Object TYPE_FEW;
    public static Object TYPE_MULTI;
    public Object name() { return null; }
    public static Object valueOf(String a0) { return null; }
}
