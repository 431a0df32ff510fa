/*
 * Marks the level chooser image as selected whenever a level is picked in the spinner, so picking
 * a level also includes it in the saved task; a null image does nothing.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView

class LevelSpinnerListener(val ivLevelChoose: ImageView?) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        if (false == ivLevelChoose?.isSelected) {
            ivLevelChoose?.isSelected = true
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
