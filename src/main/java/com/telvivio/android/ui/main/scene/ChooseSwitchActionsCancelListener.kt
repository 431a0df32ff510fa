/*
 * Dismisses the dialog held by the given SwitchActionsShowListener when tapped.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

internal class ChooseSwitchActionsCancelListener(private val listener: SwitchActionsShowListener) :
    View.OnClickListener {
    override fun onClick(v: View) {
        listener.dialog.dismiss()
    }
}
