// Stand-in for the vendor camera bundle's ButtonMessageItem (not served by any registry): a row with a message and an on/off badge.
package com.tuya.smart.camera.uiview.adapter.item;

public class ButtonMessageItem extends NormaItem {
    public enum CHECK_STATUS { ON, OFF }

    private final String message;
    private final CHECK_STATUS status;
    private final boolean clickable;

    public ButtonMessageItem(String id, String title, String message, LOCATE locate, CHECK_STATUS status, boolean clickable) {
        super(id, title, locate);
        this.message = message;
        this.status = status;
        this.clickable = clickable;
    }

    public String getMessage() { return message; }

    public CHECK_STATUS getStatus() { return status; }

    public boolean isClickable() { return clickable; }
}
