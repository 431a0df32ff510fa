/*
 * Removes this target's task from the settings by its id. It then refreshes the adapter so the
 * row's display updates.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class RemoveTaskListener(
    private val binder: DeviceStatusSettings.TargetBinder,
    private val item: DeviceStatusSettings.Target
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        binder.settings.tasks.remove(item.id)
        binder.adapter.notifyDataSetChanged()
    }
}
