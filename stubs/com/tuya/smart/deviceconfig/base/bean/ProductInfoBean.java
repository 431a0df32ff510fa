// Stand-in for the vendor pairing bundle's ProductInfoBean (not served by any registry): a product's name and icon.
package com.tuya.smart.deviceconfig.base.bean;

public class ProductInfoBean {
    private String name;
    private String icon;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
