/*
 * Toggles whether the on/off dp is included. The control layout is shown only when the dp is
 * included and the switch image is on; otherwise the layout is set to GONE.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * When dp on/off choosed toggle choose and control visibility
 */
internal class TempSwitchChooseClickListener(
    val llControl: LinearLayout?,
    val ivSwitch: ImageView?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
        llControl?.visibility = if (view.isSelected && ivSwitch?.isSelected == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
