// Stand-in for the vendor's ClientDpUiBean (not served by any registry): a dp shown on a home page item (its item's ui id, the dp, its icon).
package com.tuya.smart.homepage.view.bean;

public class ClientDpUiBean {
    private String uiId;
    private String dpId;
    private String iconFont;
    private String iconFontCode;
    private boolean group;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    public String getIconFontCode() {
        return iconFontCode;
    }

    public void setIconFontCode(String iconFontCode) {
        this.iconFontCode = iconFontCode;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }
}
