/*
 * Closes the dialog held by the given SwitchActionsShowListener when tapped.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

internal class ChooseSwitchActionsCloseListener(private val listener: SwitchActionsShowListener) :
    View.OnClickListener {
    override fun onClick(v: View) {
        listener.dialog.dismiss()
    }
}
