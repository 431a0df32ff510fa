/*
 * Handles the button pressed in the delete dialog. The dialog is dismissed for every button, but
 * only button index 1 goes on to remove the group.
 */
package com.telvivio.android.ui.main.group

import android.content.DialogInterface
import android.view.View

internal class EditGroupDeleteConfirm(
        val outer: EditGroupDeleteClick,
        val view: View
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        if (i == 1) {
            outer.group.removeGroup(view)
        }
    }
}
