/*
 * Toggles the header's stick flag, using the view's selected state as the current value and
 * keeping scene.stick in step with it.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class HeaderBinderStickClickListener(private val binder: EditScene.HeaderBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        val stick = !v.isSelected
        binder.scene.stick = stick
        v.isSelected = stick
    }

}
