/*
 * Runs through the scene's handler after a failed create. It dismisses the progress dialog if one
 * exists and shows the failure text.
 */
package com.telvivio.android.ui.main.scene

import com.telvivio.android.R
import com.telvivio.android.util.UiUtils

class CreateSceneErrorRunnable(private val callback: CreateSceneCallback,
                               private val errorMessage: String,
                               private val errorCode: String) : Runnable {

    override fun run() {
        callback.scene.pd?.dismiss()

        // The failed string is filled with the message first, then the code.
        UiUtils.tip(
                callback.view.context, UiUtils.getString(R.string.failed, errorMessage, errorCode)
        )
    }

}
