// Stand-in for the vendor's RoomCheckBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.bean;

public class RoomCheckBean {
    public Object name;
    public Object sel;
    public RoomCheckBean() {
    }
}
