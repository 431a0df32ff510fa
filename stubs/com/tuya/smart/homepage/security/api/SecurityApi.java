// Stand-in for the vendor's SecurityApi (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.security.api;

public class SecurityApi {
    public void checkHomeSecurityEntrance(long a0, Object a1) {}
    public void gotoHomeSecurity(Object a0) {}
}
