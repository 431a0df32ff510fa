// Stand-in for the vendor camera bundle's CheckClickItem (not served by any registry): a row with a value, a check mark and a click.
package com.tuya.smart.camera.uiview.adapter.item;

public class CheckClickItem extends NormaItem {
    public enum CHECK_STATUS { NONE, CHECKED, UNCHECKED }

    private final String subTitle;
    private final CHECK_STATUS status;
    private final boolean clickable;

    public CheckClickItem(String id, String title, String subTitle, LOCATE locate, CHECK_STATUS status, boolean clickable) {
        super(id, title, locate);
        this.subTitle = subTitle;
        this.status = status;
        this.clickable = clickable;
    }

    public String getSubTitle() { return subTitle; }

    public CHECK_STATUS getStatus() { return status; }

    public boolean isClickable() { return clickable; }
}
