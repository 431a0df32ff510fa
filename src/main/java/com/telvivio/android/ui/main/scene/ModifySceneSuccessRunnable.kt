/*
 * Final step after a scene is modified: hides progress, passes the edited scene and the returned
 * bean to Globals.sceneChanged, and returns home.
 */
package com.telvivio.android.ui.main.scene

import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.global.Globals
import com.tuya.smart.home.sdk.bean.scene.SceneBean

class ModifySceneSuccessRunnable(private val callback: ModifySceneCallback,
                                 private val result: SceneBean)
    : Runnable {

    override fun run() {
        callback.scene.pd?.dismiss()
        Globals.sceneChanged(callback.scene.scene, result)
        // Passing false keeps homeFragment on the stack and removes only the screens above it.
        Navigation.findNavController(callback.view).popBackStack(R.id.homeFragment, false)
    }

}
