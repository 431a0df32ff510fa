/*
 * Closes the air-conditioner action dialog without saving or removing any stored operation.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class AcDialogCancelListener(private val acDialog: AcActionDialog) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        acDialog.dialog.dismiss()
    }
}
