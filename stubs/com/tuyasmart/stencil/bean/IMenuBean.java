// Stand-in for the vendor stencil's IMenuBean (not served by any registry): one row of a settings menu: title, value, whether it can be clicked ("1"/"0") and its tag.
package com.tuyasmart.stencil.bean;

public class IMenuBean {
    private String title;
    private CharSequence subTitle;
    private String click;
    private String tag;
    private String target;
    private String itemContentDesc;
    private int switchMode;
    private int titleSize;
    private int titleColor;

    public IMenuBean() {
    }

    public IMenuBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public IMenuBean(String title, String click, String tag) {
        this.title = title;
        this.click = click;
        this.tag = tag;
    }

    public IMenuBean(String title, String subTitle, String click, String tag) {
        this.title = title;
        this.subTitle = subTitle;
        this.click = click;
        this.tag = tag;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public CharSequence getSubTitle() { return subTitle; }
    public void setSubTitle(CharSequence subTitle) { this.subTitle = subTitle; }
    public void setClick(String click) { this.click = click; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public void setTarget(String target) { this.target = target; }
    public void setItemContentDesc(String itemContentDesc) { this.itemContentDesc = itemContentDesc; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
}
