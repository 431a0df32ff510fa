/*
 * Follow-up to enabling a newly created scene. Both outcomes continue to the close step, and only
 * success marks the bean enabled.
 */
package com.telvivio.android.ui.main.scene

import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.sdk.api.IResultCallback

class CreateSceneEnableCallback(private val callback: CreateSceneCallback,
                                private val result: SceneBean)
    : IResultCallback {

    override fun onSuccess() {
        result.isEnabled = true
        callback.successAndQuit(result)
    }

    /**
     * An enable failure is not reported, and the scene is kept with isEnabled unchanged.
     */
    override fun onError(code: String?, error: String?) {
        callback.successAndQuit(result)
    }

}
