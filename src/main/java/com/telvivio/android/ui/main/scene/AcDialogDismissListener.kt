/*
 * Dismisses the air-conditioner action dialog on click, leaving the stored settings unchanged.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class AcDialogDismissListener(private val acDialog: AcActionDialog) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        acDialog.dialog.dismiss()
    }
}
