/*
 * Dismisses the dialog owned by the show listener on click, leaving the stored tasks as they are.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

/**
 * On click close dismisses dialog.
 */
internal class CloseDialogClickListener(val showListener: TempControllerShowListener) :
    View.OnClickListener {

    override fun onClick(view: View) {
        showListener.dialog.dismiss()
    }
}
