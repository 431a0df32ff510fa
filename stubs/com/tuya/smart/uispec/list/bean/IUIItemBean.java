// Stand-in for the vendor UI specs list's IUIItemBean (not served by any registry): one row of a spec list: its view
// id and tag.
package com.tuya.smart.uispec.list.bean;

public abstract class IUIItemBean {
    private int id;
    private String tag;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
}
