/*
 * Opens the action type picker. It excludes devices already used in conditions and, when a scene
 * bean exists, that scene's own id.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.entity.SceneDevCondData

class TaskHeaderBinderAddClickListener(private val binder: EditScene.TaskHeaderBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        val excludes = ArrayList<String>()
        // Only SceneDevCondData conditions add an entry, which is their device id; other condition
        // types are skipped.
        for (cond in binder.scene.conditions) {
            if (cond is SceneDevCondData) {
                excludes.add(cond.device.devId)
            }
        }

        val args = bundleOf("excludes" to excludes)
        // excludeScenes is added only when scene is non-null, and then holds exactly that one id.
        binder.scene.scene?.let { args.putStringArrayList("excludeScenes", arrayListOf(it.id)) }
        Navigation.findNavController(v).navigate(R.id.action_editScene_to_selectActionType, args)
    }
}
