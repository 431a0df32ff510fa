// Stand-in for the vendor's HomeProperty (not served by any registry): the home page's style and whether the user administers the home.
package com.tuya.smart.homepage.view.bean;

public class HomeProperty {
    private Style style;
    private boolean admin;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
