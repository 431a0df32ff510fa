/*
 * Opens the action sort screen and hands over the scene's devices, groups and tasks as one Triple.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.util.UiUtils

class TaskHeaderBinderSortClickListener(private val binder: EditScene.TaskHeaderBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        // The data travels through UiUtils.passArg, called before navigate, and not through a
        // bundle, since navigate gets no arguments.
        UiUtils.passArg(Triple(binder.scene.devices, binder.scene.groups, binder.scene.tasks))
        Navigation.findNavController(v).navigate(R.id.action_editScene_to_sortAction)
    }

}
