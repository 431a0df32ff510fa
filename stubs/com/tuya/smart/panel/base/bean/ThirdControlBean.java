// Stand-in for the vendor panel's ThirdControlBean (not served by any registry): a third-party control (voice
// assistant...) a device may offer: the bit of the device attribute saying so, its key and page.
package com.tuya.smart.panel.base.bean;

public class ThirdControlBean {
    private long attributeSign;
    private String attributeKey;
    private String url;

    public long getAttributeSign() { return attributeSign; }
    public void setAttributeSign(long attributeSign) { this.attributeSign = attributeSign; }
    public String getAttributeKey() { return attributeKey; }
    public void setAttributeKey(String attributeKey) { this.attributeKey = attributeKey; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
