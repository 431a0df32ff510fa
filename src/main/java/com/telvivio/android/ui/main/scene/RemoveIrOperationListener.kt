/*
 * Drops the stored IR operation keyed by this target's id and refreshes the list. Removing an id
 * that is not stored changes nothing.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class RemoveIrOperationListener(
    private val binder: DeviceStatusSettings.TargetBinder,
    private val item: DeviceStatusSettings.Target
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        binder.settings.irOperations.remove(item.id)
        binder.adapter.notifyDataSetChanged()
    }
}
