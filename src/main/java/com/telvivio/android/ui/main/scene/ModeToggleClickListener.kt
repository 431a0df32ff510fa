/*
 * Flips the clicked view's selected state; it serves as the mode chooser toggle.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

internal object ModeToggleClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
    }
}
