// Stand-in for the vendor's DashBoardBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.bean;

public class DashBoardBean {
    public void getId() {}
    public Object getValue() { return null; }
}
