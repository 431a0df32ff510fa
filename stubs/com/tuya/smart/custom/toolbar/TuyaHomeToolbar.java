// Stand-in for the vendor's TuyaHomeToolbar (not served by any registry): holds the home toolbar's config, none set in this app.
package com.tuya.smart.custom.toolbar;

public class TuyaHomeToolbar {

    private static final TuyaHomeToolbar DEFAULT = new TuyaHomeToolbar();

    private TuyaHomeToolbarConfig config;

    public static TuyaHomeToolbar getDefault() {
        return DEFAULT;
    }

    public TuyaHomeToolbarConfig getConfig() {
        return config;
    }

    /** Told when a toolbar menu item is clicked. */
    public interface OnMenuClickCallback {
    }
}
