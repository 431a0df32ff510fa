// Stand-in for the vendor panel's FontManager (not served by any registry): the panels' custom fonts; this app ships
// none, so the platform's stay.
package com.tuya.smart.panel.reactnative.utils;

public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public void initFonts() {
    }
}
