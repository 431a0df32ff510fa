// Stand-in for the vendor's FixedThreadPool (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.utils;

public class FixedThreadPool {
    private static final FixedThreadPool INSTANCE = new FixedThreadPool();
    public static FixedThreadPool getInstance() { return INSTANCE; }
}
