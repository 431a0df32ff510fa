/*
 * Marks the mode chooser image as selected whenever a mode is picked in the spinner, so picking a
 * mode also includes it in the saved task; a null image does nothing.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView

class ModeSpinnerListener(val ivModeChoose: ImageView?) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        if (false == ivModeChoose?.isSelected) {
            ivModeChoose?.isSelected = true
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
