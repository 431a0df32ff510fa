/*
 * Cancel-button listener for the rename dialog; it only dismisses the dialog and leaves the name
 * unchanged.
 */
package com.telvivio.android.ui.main.group

import android.view.View

internal class EditGroupNameCancel(val outer: EditGroupShowEditName) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.dialog.dismiss()
    }
}
