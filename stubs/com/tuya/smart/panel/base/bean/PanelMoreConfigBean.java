// Stand-in for the vendor panel's PanelMoreConfigBean (not served by any registry): an entry of the "deviceDetail" list
// of the configList.json asset: its type (a PanelMoreConfigTag or "c_..."), order, spacing height and web url.
package com.tuya.smart.panel.base.bean;

public class PanelMoreConfigBean {
    private String type;
    private float order;
    private int height;
    private String url;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public float getOrder() { return order; }
    public void setOrder(float order) { this.order = order; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
