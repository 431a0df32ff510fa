// Stand-in for the vendor stencil's MenuBean (not served by any registry): a menu row with an icon, a uri, a disabled state and the row data it shows.
package com.tuyasmart.stencil.bean;

public class MenuBean extends IMenuBean {
    private String icon;
    private String uri;
    private boolean disable;
    private IMenuBean data;

    public void setIcon(String icon) { this.icon = icon; }
    public void setUri(String uri) { this.uri = uri; }
    public boolean isDisable() { return disable; }
    public void setDisable(boolean disable) { this.disable = disable; }
    public void setData(IMenuBean data) { this.data = data; }
}
