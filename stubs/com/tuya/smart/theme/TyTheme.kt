// Stand-in for the vendor's TyTheme (not served by any registry): the theme colours, a light theme with the app's highlight blue as main colour.
package com.tuya.smart.theme

import android.app.Activity
import android.graphics.Color
import androidx.core.content.ContextCompat

object TyTheme {

    /** A colour with the text colours N1 (strongest) to N7 (faintest) drawn on it. */
    class ThemeColor(val value: Int) {
        private fun level(n: Int): Int {
            val base = if (isDarkColor(value)) Color.WHITE else Color.BLACK
            val alpha = intArrayOf(0xE6, 0xB3, 0x80, 0x66, 0x4D, 0x33, 0x1A)[n - 1]
            return (alpha shl 24) or (base and 0xFFFFFF)
        }

        val n1: Int get() = level(1)
        val n2: Int get() = level(2)
        val n3: Int get() = level(3)
        val n5: Int get() = level(5)
        val n7: Int get() = level(7)

        fun N5(): ThemeColor = ThemeColor(n5)
    }

    val b1: Int = Color.parseColor("#F8F8F8")
    val b3: Int = Color.WHITE
    val b6: Int = Color.WHITE
    val m1: Int = Color.parseColor("#1E88E5")
    val m2: Int = Color.parseColor("#FF4444")
    val m3: Int = Color.parseColor("#FFFFFF")

    fun B1() = ThemeColor(b1)
    fun B3() = ThemeColor(b3)
    fun B4() = ThemeColor(Color.parseColor("#F0F0F0"))
    fun B6() = ThemeColor(b6)
    fun M3() = ThemeColor(m3)

    fun getColor(activity: Activity, resId: Int): Int = ContextCompat.getColor(activity, resId)

    fun isDarkColor(color: Int): Boolean =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) < 128
}
