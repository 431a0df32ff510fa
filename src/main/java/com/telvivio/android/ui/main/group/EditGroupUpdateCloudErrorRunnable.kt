/*
 * Error step for the cloud update, run on the handler. It dismisses the progress dialog if
 * present. When a context exists, it shows a tip built from the update error string with the
 * message and code.
 */
package com.telvivio.android.ui.main.group

import com.telvivio.android.R
import com.telvivio.android.util.UiUtils

internal class EditGroupUpdateCloudErrorRunnable(
        val outer: EditGroupUpdateCloudCallback,
        val error: String,
        val code: String
) : Runnable {
    override fun run() {
        outer.group.pd?.dismiss()
        outer.group.context?.let {
            UiUtils.tip(
                    it,
                    UiUtils.getString(
                            R.string.update_to_cloud_error,
                            error,
                            code
                    )
            )
        }
    }
}
