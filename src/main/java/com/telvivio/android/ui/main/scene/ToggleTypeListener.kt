/*
 * Expands or collapses a device-type header in the settings list. It does this by inserting or
 * removing that type's rows in the flat objects list, then refreshing the adapter.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.sahooz.tuya.definition.DeviceDefinition

class ToggleTypeListener(
    private val binder: DeviceStatusSettings.TypeBinder, private val holder: DeviceStatusSettings.TypeHolder,
    private val type: DeviceDefinition.Type
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        holder.ivArrow.isSelected = !holder.ivArrow.isSelected
        val selected = holder.ivArrow.isSelected
        // showStatus records the expanded state for each type.
        binder.settings.showStatus[type] = selected
        if (selected)
        {
            val index = binder.settings.objects.indexOf(type)
            // A type missing from types throws at the !! operator.
            val list = binder.settings.types[type]!!
            // The expanded layout is header, spacer, then items. A header at 3 with two items
            // fills positions 4 to 6.
            binder.settings.objects.add(index + 1, binder.settings.space)
            binder.settings.objects.addAll(index + 2, list)
        } else
        {
            val index = binder.settings.objects.indexOf(type)
            val list = binder.settings.types[type]!!
            // Removes the spacer plus every item of this type
            for (i in 0..list.size)
                // Each removal shifts later rows left, so index + 1 is reused each time. Three
                // items mean four removals.
                binder.settings.objects.removeAt(index + 1)
        }
        binder.adapter.notifyDataSetChanged()
    }
}
