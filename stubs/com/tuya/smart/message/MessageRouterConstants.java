// Stand-in for the vendor's MessageRouterConstants (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message;

public class MessageRouterConstants {
    public static Object getUri(String a0) { return null; }
}
