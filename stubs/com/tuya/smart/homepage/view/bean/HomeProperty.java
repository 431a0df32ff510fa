// Stand-in for the vendor's HomeProperty (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

public class HomeProperty {
    public HomeProperty() {
    }
    public void setAdmin(Object a0) {}
    public void setStyle(Object a0) {}
}
