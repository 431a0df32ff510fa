/*
 * Result callback for a room operation. On success it runs the supplied continuation. On failure
 * it posts a tip using the group view's context and does not run the continuation.
 */
package com.telvivio.android.ui.main.group

import com.telvivio.android.R
import com.telvivio.android.util.UiUtils
import com.tuya.smart.sdk.api.IResultCallback

class CheckRoomCallback(
    private val group: EditGroup,
    private val callback: Runnable,
) : IResultCallback {

    override fun onSuccess() {
        callback.run()
    }

    override fun onError(code: String, error: String) {
        group.handler.post {
            group.view?.let {
                UiUtils.tip(it.context, UiUtils.getString(R.string.add_to_room_failed, error, code))
            }
        }
    }

}
