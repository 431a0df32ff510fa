/*
 * Error step for device removal, run on the handler. It dismisses the group's progress dialog if
 * one exists. Only when a context is still available does it show a tip with the failure message
 * and code.
 */
package com.telvivio.android.ui.main.group

import com.telvivio.android.R
import com.telvivio.android.util.UiUtils

internal class EditGroupRmZigbeeErrorRunnable(
        val outer: EditGroupRmZigbeeCallback,
        val errorMessage: String?,
        val errorCode: String?
) : Runnable {
    override fun run() {
        outer.group.pd?.dismiss()
        // When context is null, no tip is shown, although the dialog has already been dismissed.
        outer.group.context?.let {
            UiUtils.tip(
                    it,
                    UiUtils.getString(
                            R.string.delete_device_to_group_failed,
                            errorMessage,
                            errorCode
                    )
            )
        }
    }

}
