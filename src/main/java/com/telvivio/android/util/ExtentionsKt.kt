/*
 * Kotlin extensions for string emptiness, navigating up without crashing, picking a representative
 * product id for a device group, and turning a scene timer rule into display text. Timer text is
 * built from a seven-character loops mask, and makeRepeatText expands custom masks into weekday
 * names.
 */
package com.telvivio.android.util

import androidx.navigation.NavController

import com.telvivio.android.R
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule
import com.tuya.smart.sdk.bean.GroupBean

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * True when the string is empty or contains only whitespace.
 */
fun String.isEmptyOrBlank() = isNullOrEmpty() || isNullOrBlank();

/**
 * Any exception from navigateUp is printed and swallowed, so the caller never sees it.
 */
fun NavController.tryNavigateUp() {
    try {
        navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The property and the top-level function give the same lookup distinct JVM names for Java
 * callers.
 */
val GroupBean.realProductId: String? @JvmName("realProductIdOf") get() = getRealProductId()

@JvmName("realProductIdOfGroup")
fun getRealProductId(group: GroupBean): String? = group.getRealProductId()

/**
 * Member devices are used only when the group has no productId of its own; a group without devices
 * yields null.
 */
fun GroupBean.getRealProductId(): String? {
    productId?.let {
        return productId
    } ?: run {
        val devices = deviceBeans
        if (devices.isNullOrEmpty()) {
            return null
        } else {
            if (type == 1) {
                // Prefer a device whose category starts with "01", otherwise the lowest category prefix
                var result = Pair(0, 5)
                var index = 0
                devices.forEach {
                    val category = it.category
                    if (category?.startsWith("01") == true) {
                        if (it.productId != null) {
                            return it.productId
                        }
                    }
                    if (category != null && category.length > 2) {
                        category.substring(0, 2).toIntOrNull()?.let {
                            if (it < result.second) {
                                result = Pair(index, it)
                            }
                        }
                    }
                    index++
                }
                return devices[result.first].productId
            } else {
                // Groups of other types take the first device's product id.
                return devices[0].productId
            }
        }
    }
}

fun TimerRule.getDescription(): String {
    // Only the first expression is read; a missing or empty map yields an empty string.
    val map = expr[0] as? Map<Any?, Any?>
    if (map.isNullOrEmpty()) return ""
    val loops = map["loops"]
    val time = map["time"]
    val date = map["date"]
    if (loops is String) {
        // All-zero loops marks a one-shot timer, whose yyyyMMdd date is shown as yyyy/MM/dd
        // followed by the time; without a date string the result is empty.
        if ("0000000" == loops) {
            if (date is String) {
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                return "${format.format(sdf.parse(date!!)!!)} ${time}"
            }
        } else if ("0111110" == loops) {
            return "${UiUtils.getString(R.string.workday)} ${time}"
        } else if ("1111111" == loops) {
            return "${UiUtils.getString(R.string.m_everyday)} ${time}"
        } else {
            return "${makeRepeatText(loops)} ${time}"
        }
    }
    return ""
}

fun makeRepeatText(loops: String): String {
    val days = arrayOf(
        R.string.m_sunday,
        R.string.m_monday,
        R.string.m_tuesday,
        R.string.m_wednesday,
        R.string.m_thursday,
        R.string.m_friday,
        R.string.m_saturday
    )
    val sbl = StringBuilder()
    var index = 0
    // Position i of loops maps to days[i], starting from Sunday; e.g. "1000001" gives the Sunday
    // and Saturday names, each followed by a space.
    for (c in loops) {
        if (c == '1') {
            sbl.append(UiUtils.getString(days[index]))
            sbl.append(" ")
        }
        index++
    }
    return sbl.toString()
}
