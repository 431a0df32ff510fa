/*
 * Dismisses the temperature controller dialog owned by the show listener when clicked.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

internal class CancelDialogClickListener(val showListener: TempControllerShowListener) :
    View.OnClickListener {

    override fun onClick(view: View) {
        showListener.dialog.dismiss()
    }
}
