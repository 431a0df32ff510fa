// Stand-in for the vendor panel's HeaderViewBean (not served by any registry): the "more" page's header row: the
// device's icon, name and room.
package com.tuya.smart.panel.base.view.plug.header;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class HeaderViewBean extends IUIItemBean {
    private String iconUrl;
    private String devName;
    private String devPosition;

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public String getDevPosition() { return devPosition; }
    public void setDevPosition(String devPosition) { this.devPosition = devPosition; }
}
