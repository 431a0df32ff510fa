// Stand-in for the vendor panel's IMenuBean (not served by any registry): one entry of a device's "more" menu: its
// title and value (subtitle), permission ("1" = may change), target (an action id as text), tag, data and kind.
package com.tuya.smart.panel.base.bean;

public class IMenuBean {

    public enum MenuTypeEnum {
        NORMAL, SUBHEADING
    }

    private String title;
    private String subTitle;
    private String permission = "1";
    private String target;
    private String tag;
    private Object data;
    private int switchMode;
    private MenuTypeEnum menuTypeEnum = MenuTypeEnum.NORMAL;

    public IMenuBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public IMenuBean(String title, String subTitle, String permission, String target) {
        this(title, subTitle);
        this.permission = permission;
        this.target = target;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getPermission() { return permission; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }
    public MenuTypeEnum getMenuTypeEnum() { return menuTypeEnum; }
    public void setMenuTypeEnum(MenuTypeEnum menuTypeEnum) { this.menuTypeEnum = menuTypeEnum; }

    /** Clickable when the user may change it. */
    public boolean isClick() { return "1".equals(permission); }
}
