// Stand-in for the vendor scene bundle's TempUnitTransferUtils (not served by any registry): shows a scaled temperature dp in the user's unit; only the member its files call.
package com.tuya.smart.scene.base.utils;

import java.math.BigDecimal;

public class TempUnitTransferUtils {

    /**
     * The dp value (an integer scaled by 10^scale, in the dp's unit) in the target unit sign ("℃" or "℉"),
     * with the dp's scale of decimals. A value that is not a number is returned as it is.
     */
    public static String showOriginToTransfer(String unit, String targetSign, String value, int scale) {
        double origin;
        try {
            origin = Double.parseDouble(value) / Math.pow(10, scale);
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
        boolean fromF = unit != null && unit.contains("F");
        boolean toF = targetSign != null && targetSign.contains("F");
        double shown = origin;
        if (fromF && !toF) {
            shown = (origin - 32) * 5 / 9;
        } else if (!fromF && toF) {
            shown = origin * 9 / 5 + 32;
        }
        return BigDecimal.valueOf(shown).setScale(Math.max(scale, 0), BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
