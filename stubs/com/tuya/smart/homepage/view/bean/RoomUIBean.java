// Stand-in for the vendor's RoomUIBean (not served by any registry): a room tab of the home page.
package com.tuya.smart.homepage.view.bean;

public class RoomUIBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
