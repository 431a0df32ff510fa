// Stand-in for the vendor pairing bundle's helper functions (not served by any registry): getString, applyDim and clearDim as called.
package com.tuya.smart.deviceconfig.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.tuya.smart.sdk.TuyaSdk

fun getString(resId: Int): String = TuyaSdk.getApplication().getString(resId)

fun applyDim(parent: ViewGroup, dimAmount: Float) {
    val dim = ColorDrawable(Color.BLACK)
    dim.setBounds(0, 0, parent.width, parent.height)
    dim.alpha = (255 * dimAmount).toInt()
    parent.overlay.add(dim)
}

fun clearDim(parent: ViewGroup) = parent.overlay.clear()
