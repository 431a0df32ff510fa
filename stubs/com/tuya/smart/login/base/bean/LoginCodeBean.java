// Stand-in for the vendor's LoginCodeBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.bean;

public class LoginCodeBean {
    public Object getCountryCode() { return null; }
    public void getEmail() {}
    public void getMobile() {}
}
