/*
 * Flips the clicked view's selected state and stores it in group.stick, which the group-creation
 * callbacks later apply to the new group id.
 */
package com.telvivio.android.ui.main.group

import android.view.View

internal class HeaderStickClickListener(
    private val binder: EditGroup.HeaderBinder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
        binder.group.stick = view.isSelected
    }

}
