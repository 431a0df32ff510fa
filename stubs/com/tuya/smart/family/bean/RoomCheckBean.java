// Stand-in for the vendor's RoomCheckBean (not served by any registry): a suggested room name and whether it is picked.
package com.tuya.smart.family.bean;

public class RoomCheckBean {
    public String name;
    public boolean sel;
}
