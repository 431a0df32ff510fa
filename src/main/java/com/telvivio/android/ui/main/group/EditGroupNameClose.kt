/*
 * Close-icon listener for the rename dialog; like cancel, it only dismisses the dialog without
 * saving.
 */
package com.telvivio.android.ui.main.group

import android.view.View

internal class EditGroupNameClose(val outer: EditGroupShowEditName) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.dialog.dismiss()
    }
}
