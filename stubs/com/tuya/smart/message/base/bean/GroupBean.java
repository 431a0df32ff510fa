// Stand-in for the vendor's GroupBean (not served by any registry): the home a message belongs to.
package com.tuya.smart.message.base.bean;

public class GroupBean {
    private Long id;
    private String name;
    private boolean sharing;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }
}
