// Stand-in for the vendor's GroupBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.bean;

public class GroupBean {
    public void getId() {}
    public Object getName() { return null; }
    public boolean isSharing() { return false; }
}
