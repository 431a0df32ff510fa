// Stand-in for the vendor's DeviceTypeConfigBean (not served by any registry): the texts and links shown while pairing a device kind.
package com.tuya.smart.activator.guide.api.bean;

public class DeviceTypeConfigBean {
    private String btAddBtText;
    private String btHelpUrl;
    private String btTip;
    private String btTipIconUrl;
    private String wifiContent;
    private String wifiIconUrl;
    private String wifiTitle;

    public String getBtAddBtText() { return btAddBtText; }
    public void setBtAddBtText(String btAddBtText) { this.btAddBtText = btAddBtText; }
    public String getBtHelpUrl() { return btHelpUrl; }
    public void setBtHelpUrl(String btHelpUrl) { this.btHelpUrl = btHelpUrl; }
    public String getBtTip() { return btTip; }
    public void setBtTip(String btTip) { this.btTip = btTip; }
    public String getBtTipIconUrl() { return btTipIconUrl; }
    public void setBtTipIconUrl(String btTipIconUrl) { this.btTipIconUrl = btTipIconUrl; }
    public String getWifiContent() { return wifiContent; }
    public void setWifiContent(String wifiContent) { this.wifiContent = wifiContent; }
    public String getWifiIconUrl() { return wifiIconUrl; }
    public void setWifiIconUrl(String wifiIconUrl) { this.wifiIconUrl = wifiIconUrl; }
    public String getWifiTitle() { return wifiTitle; }
    public void setWifiTitle(String wifiTitle) { this.wifiTitle = wifiTitle; }
}
