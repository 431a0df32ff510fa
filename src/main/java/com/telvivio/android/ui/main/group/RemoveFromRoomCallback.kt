/*
 * Result callback for removing from a room. Success runs the given continuation. Failure posts a
 * remove-failed tip with the error and code through the group's handler, shown only while
 * group.view exists, and the continuation is not run.
 */
package com.telvivio.android.ui.main.group

import com.telvivio.android.R
import com.telvivio.android.util.UiUtils
import com.tuya.smart.sdk.api.IResultCallback

class RemoveFromRoomCallback(private val group: EditGroup, private val callback: Runnable) :
    IResultCallback {

    override fun onSuccess() {
        callback.run()
    }

    override fun onError(code: String, error: String) {
        group.handler.post {
            group.view?.let {
                UiUtils.tip(
                    it.context,
                    UiUtils.getString(R.string.remove_from_room_failed, error, code)
                )
            }
        }
    }

}
