// Stand-in for the vendor's LinkBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.personal.config.bean;

public class LinkBean {
    public LinkBean() {
    }
    private String link;
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    private boolean show;
    public boolean getShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}
