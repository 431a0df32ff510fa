/*
 * Handles the result of creating a scene. On success it saves shared settings and enables the
 * scene if the returned bean is disabled, then a runnable closes the editor. Errors go to a
 * separate runnable, and all UI follow-up is posted through the scene's handler.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback

class CreateSceneCallback(val scene: EditScene, val view: View) : ITuyaResultCallback<SceneBean> {

    fun successAndQuit(result: SceneBean) {
        scene.handler.post(CreateSceneSuccessAndQuitRunnable(this, result))
    }

    override fun onSuccess(result: SceneBean) {
        // saveCommon runs before the enabled check, so it happens on both success paths.
        scene.saveCommon(result.id)

        if (result.isEnabled) {
            successAndQuit(result)
        } else {
            // The enable callback continues to successAndQuit whether enabling works or not.
            TuyaHomeSdk.newSceneInstance(result.id).enableScene(
                    result.id, CreateSceneEnableCallback(this, result)
            )
        }
    }

    override fun onError(errorCode: String, errorMessage: String) {
        scene.handler.post(CreateSceneErrorRunnable(this, errorMessage, errorCode))
    }
}
