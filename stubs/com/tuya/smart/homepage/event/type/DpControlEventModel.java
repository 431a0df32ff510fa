// Stand-in for the vendor's DpControlEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.event.type;

public class DpControlEventModel {
    public String getDpId() { return null; }
    public Object getIconFont() { return null; }
    public void getIconFontCode() {}
    public Object getType() { return null; }
    public void getUiId() {}
    public boolean isAdmin() { return false; }
    public boolean isGroup() { return false; }
}
