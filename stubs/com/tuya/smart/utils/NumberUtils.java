// Stand-in for the vendor's NumberUtils (not served by any registry): whether a text is a number.
package com.tuya.smart.utils;

public class NumberUtils {

    public static boolean isNumber(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
