/*
 * Converts colours between HSV, Android colour ints and hex text for the HSV parser. parseHsvHex
 * decodes the hue, saturation and value fields of a hex colour string, while the other methods go
 * between HSV and RGB through Color.HSVToColor and Color.RGBToHSV.
 */
package com.tuya.smart.centralcontrol

import android.graphics.Color
import com.tuya.smart.sdk.centralcontrol.parser.bean.HSVColorVO
import java.text.DecimalFormat

class ColorUtils {

    companion object {

        /**
         * Left-pads with zeros up to len characters; a string already that long or longer is
         * returned unchanged.
         */
        private fun addZero(s: String, len: Int): String {
            var s = s
            while (s.length < len) {
                s = "0$s"
            }
            return s
        }

        /**
         * Skips the first six characters, reads two hue bytes, one saturation byte and everything
         * from character 12 on as value. The hue bytes are padded to 8 bits each and joined, so
         * "01" and "68" give 1*256+104 = 360, while "ff" for saturation gives 1.0. Strings shorter
         * than 13 characters throw.
         */
        fun parseHsvHex(dpValue: String): HSVColorVO {
            val subStr1 = dpValue.substring(6, 8)
            val subStr2 = dpValue.substring(8, 10)
            val subStr3 = dpValue.substring(10, 12)
            val subStr4 = dpValue.substring(12)
            val h1 = addZero(Integer.toBinaryString(subStr1.toInt(16)), 8)
            val h2 = addZero(Integer.toBinaryString(subStr2.toInt(16)), 8)
            val binaryHueStr = h1 + h2
            val hue = binaryHueStr.toInt(2).toDouble()
            val s= subStr3.toInt(16)
            val saturation: Double = s * 1.0 / 255
            val v = subStr4.toInt(16)
            val value: Double = v * 1.0 / 255
            val format = DecimalFormat(".000000")
            return HSVColorVO(hue, saturation, value)
        }

        fun toRgbHex(h: Int, s: Int, v: Int): String {
            // Hue stays in degrees while s and v are scaled from 0–255 to 0–1; for example (120,
            // 255, 255) gives "00ff00".
            val rgb = hsvToRgbMap((h.toFloat()), (s / 255.0).toFloat(), (v / 255.0).toFloat())

            val rHax = Integer.toHexString(rgb["R"]!!)
            val rHaxNew = if (rHax.length == 1) "0$rHax" else rHax

            val gHax = Integer.toHexString(rgb["G"]!!)
            val gHaxNew = if (gHax.length == 1) "0$gHax" else gHax

            val bHax = Integer.toHexString(rgb["B"]!!)
            val bHaxNew = if (bHax.length == 1) "0$bHax" else bHax

            return "$rHaxNew$gHaxNew$bHaxNew"
        }

        fun hsvToRgbMap(h: Float, s: Float, v: Float): Map<String, Int> {
            val hsv = FloatArray(3)
            hsv[0] = h
            hsv[1] = s
            hsv[2] = v
            val color: Int = Color.HSVToColor(hsv)
            val resultMap: MutableMap<String, Int> = HashMap()
            resultMap["R"] = Color.red(color)
            resultMap["G"] = Color.green(color)
            resultMap["B"] = Color.blue(color)
            return resultMap
        }

        fun rgbToHsvMap(r: Int?, g: Int?, b: Int?): Map<String, Float> {
            val hsv = HashMap<String, Float>()
            val hsv0 = FloatArray(3)
            Color.RGBToHSV(r!!, g!!, b!!, hsv0)
            // Hue is divided by 360 so it lies in 0–1; callers multiply it back by 360.
            hsv["H"] = (hsv0[0] / 360.0).toFloat()
            hsv["S"] = hsv0[1]
            hsv["V"] = hsv0[2]
            return hsv
        }
    }


}
