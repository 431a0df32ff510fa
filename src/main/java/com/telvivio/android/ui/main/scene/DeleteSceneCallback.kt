/*
 * Handles the scene delete request's result, sending UI work through the editor's handler.
 */
package com.telvivio.android.ui.main.scene

import com.telvivio.android.util.UiUtils
import com.tuya.smart.sdk.api.IResultCallback

class DeleteSceneCallback(val outer: DeleteConfirmListener) : IResultCallback {
    override fun onSuccess() {
        UiUtils.toast("\u5220\u9664\u6210\u529f\uff01")
        // Further success handling is handed to DeleteSuccessRunnable, posted on the editor's
        // handler.
        outer.outer.editScene.handler.post(
            DeleteSuccessRunnable(
                this
            )
        )
    }

    override fun onError(code: String?, error: String?) {
        // On failure only the progress dialog is dismissed, via the handler. The toast carries the
        // SDK's error text and code.
        outer.outer.editScene.handler.post { outer.outer.editScene.pd?.dismiss() }
        UiUtils.toast("\u5220\u9664\u5931\u8d25\uff0c$error: $code")
    }
}
