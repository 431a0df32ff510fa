/*
 * Receives the result of the group-removal request. Each outcome is posted onto the group's
 * handler, so the progress dialog and navigation are handled on that handler's thread rather than
 * on whichever thread calls back.
 */
package com.telvivio.android.ui.main.group

import android.app.ProgressDialog
import android.view.View
import com.tuya.smart.sdk.api.IResultCallback

class EditGroupRemoveCallback(
        val group: EditGroup,
        val dialog: ProgressDialog,
        val view: View
) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        group.handler.post(EditGroupRemoveErrorRunnable(this, error, code))
    }


    override fun onSuccess() {
        group.handler.post(EditGroupRemoveSuccessRunnable(this))
    }
}
