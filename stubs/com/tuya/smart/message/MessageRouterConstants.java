// Stand-in for the vendor's MessageRouterConstants (not served by any registry): the router address of a message centre page.
package com.tuya.smart.message;

public class MessageRouterConstants {
    public static String getUri(String page) {
        return "tuyaSmart://" + page;
    }
}
