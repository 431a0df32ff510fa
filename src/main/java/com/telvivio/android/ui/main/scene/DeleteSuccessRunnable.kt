/*
 * Runs after a scene is deleted: it dismisses the progress dialog, drops the scene from Globals
 * and pops back to homeFragment. It reaches the edit state through callback.outer.outer.
 */
package com.telvivio.android.ui.main.scene

import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.global.Globals

/**
 * Removes the edited scene from the global list and returns to the home screen.
 */
class DeleteSuccessRunnable(private val callback: DeleteSceneCallback) : Runnable {

    override fun run() {
        callback.outer.outer.editScene.pd?.dismiss()
        Globals.removeScene(callback.outer.outer.editScene.scene)
        // false keeps homeFragment itself on the back stack.
        Navigation.findNavController(callback.outer.view).popBackStack(R.id.homeFragment, false)
    }

}
