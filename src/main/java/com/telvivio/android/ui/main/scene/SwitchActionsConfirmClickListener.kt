/*
 * On confirm, stores a separate copy of the edited action map as the task of every target,
 * refreshes the settings list and closes the dialog.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

/**
 * On click confirm in switch actions dialog save task.
 */
internal class SwitchActionsConfirmClickListener(
    val showListener: SwitchActionsShowListener,
    val map: HashMap<com.sahooz.tuya.definition.DeviceDefinition.Dp, Any>
) : View.OnClickListener {

    override fun onClick(view: View) {
        showListener.items.forEach { showListener.settings.tasks[it.id] = HashMap(map) }
        showListener.settings.adapter.notifyDataSetChanged()
        showListener.dialog.dismiss()
    }
}
