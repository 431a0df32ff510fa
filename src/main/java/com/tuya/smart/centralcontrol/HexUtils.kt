/*
 * Numeric helpers for the HSV parser: decimal rounding and decoding of one hex byte.
 */
package com.tuya.smart.centralcontrol

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class HexUtils {

    companion object {
        /**
         * double 四舍五入保留width位小数
         */
        fun roundTo(num: Double, width: Int): Double {
            // HALF_UP applies to the exact binary value of num; 127.96 with width 1 gives 128.0.
            val b = BigDecimal(num)
            return b.setScale(width, RoundingMode.HALF_UP).toDouble()
        }

        /**
         * Input like "0a" gives 10; blank or longer input gives 0.
         */
        fun parseHexByte(hex: String): Int {
            return if (hex.isNotBlank() && hex.length <= 2) {
                val one = hex.substring(0, 1)
                val str = if ("0" == one) hex.substring(1, 2) else hex
                BigInteger(str, 16).toInt()
            } else {
                0
            }
        }
    }
}
