// Stand-in for the vendor SDK's UiInfo (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class UiInfo {
    private String ui;
    private String type;

    public String getUi() { return ui; }

    public void setUi(String ui) { this.ui = ui; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
