/*
 * Opens the condition picker and passes the items already used as tasks under the excludes key.
 */
package com.telvivio.android.ui.main.scene

import android.util.Pair
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.telvivio.android.R

class CondHeaderBinderAddClickListener(private val binder: EditScene.CondHeaderBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        val excludes = ArrayList<Any?>()
        // Only tasks that are Pairs contribute, each through its first element. Other task types
        // are skipped, so with no Pair tasks an empty list is sent.
        for (task in binder.scene.tasks) {
            if (task is Pair<*, *>) {
                excludes.add(task.first)
            }
        }

        val args = bundleOf("excludes" to excludes)
        Navigation.findNavController(v).navigate(R.id.action_editScene_to_selectCondition, args)
    }

}
