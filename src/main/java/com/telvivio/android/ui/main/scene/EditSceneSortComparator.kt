/*
 * Orders action entries by the ordinal of the Dp enum key found in each entry's map.
 */
package com.telvivio.android.ui.main.scene

import android.util.Pair
import com.sahooz.tuya.definition.DeviceDefinition

class EditSceneSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

        // Each element must be a Pair whose second is a non-empty HashMap keyed by Dp, or the cast
        // or first() throws. Ordinals 2 and 5 compare as negative, so the first entry sorts
        // earlier.
        val dp1 = (o1 as Pair<*, *>).second as HashMap<*, *>
        val code1 = ((dp1.keys.first()) as DeviceDefinition.Dp).ordinal

        val dp2 = (o2 as Pair<*, *>).second as HashMap<*, *>
        val code2 = ((dp2.keys.first()) as DeviceDefinition.Dp).ordinal
        return code1.compareTo(code2)
    }
}
