// Stand-in for the vendor's RoomUIBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

public class RoomUIBean {
    public RoomUIBean() {
    }
    private long id;
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
