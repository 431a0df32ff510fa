package com.telvivio.android.ui.main.scene

import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.global.Globals

/**
 * Removes the edited scene from the global list and returns to the home screen.
 */
class DeleteSceneRunnable(private val confirm: DeleteSceneConfirm) : Runnable {

    override fun run() {
        Globals.removeScene(confirm.dialog.click.scene.scene)
        Navigation.findNavController(confirm.dialog.view).popBackStack(R.id.homeFragment, false)
    }

}
