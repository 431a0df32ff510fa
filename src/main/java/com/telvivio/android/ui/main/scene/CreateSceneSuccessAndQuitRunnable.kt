/*
 * Final step after a scene is created: hides progress, registers the new scene in Globals and
 * returns to the home screen.
 */
package com.telvivio.android.ui.main.scene

import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.global.Globals
import com.tuya.smart.home.sdk.bean.scene.SceneBean

class CreateSceneSuccessAndQuitRunnable(private val callback: CreateSceneCallback,
                                        private val result: SceneBean)
    : Runnable {

    override fun run() {
        callback.scene.pd?.dismiss()
        Globals.addScene(result)
        // Passing false to popBackStack pops everything above homeFragment while keeping
        // homeFragment itself.
        Navigation.findNavController(callback.view).popBackStack(R.id.homeFragment, false)
    }

}
