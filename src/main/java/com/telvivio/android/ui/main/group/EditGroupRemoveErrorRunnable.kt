/*
 * Runs on the handler after removal fails. It closes the progress dialog and shows a tip built
 * from the failed string, with the error message and code.
 */
package com.telvivio.android.ui.main.group

import com.telvivio.android.R
import com.telvivio.android.util.UiUtils

internal class EditGroupRemoveErrorRunnable(
        val outer: EditGroupRemoveCallback,
        val error: String?,
        val code: String?
) : Runnable {
    override fun run() {
        outer.dialog.dismiss()
        UiUtils.tip(
                outer.view.context,
                UiUtils.getString(R.string.failed, error, code)
        )
    }
}
