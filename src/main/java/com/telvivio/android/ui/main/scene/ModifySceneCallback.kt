/*
 * Handles the result of saving changes to an existing scene. Success is posted through the scene's
 * handler to a runnable that updates Globals and leaves the screen.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.R
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback

class ModifySceneCallback(val scene: EditScene, val view: View) : ITuyaResultCallback<SceneBean> {

    override fun onSuccess(result: SceneBean) {
        scene.handler.post(ModifySceneSuccessRunnable(this, result))
    }

    /**
     * Errors are handled directly in this callback rather than posted. Progress is dismissed and
     * the failed text shows the message, then the code.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        scene.pd?.dismiss()
        UiUtils.tip(
                view.context, UiUtils.getString(R.string.failed, errorMessage, errorCode)
        )
    }
}
