/*
 * Flips the preview image's selected state and copies the new state into the settings' preview
 * flag, so the flag follows the view.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class PreviewSelectListener(
    private val binder: DeviceStatusSettings.PreviewBinder,
    private val holder: DeviceStatusSettings.PreviewHolder,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        holder.ivPreview.isSelected = !holder.ivPreview.isSelected
        binder.settings.preview = holder.ivPreview.isSelected
    }
}
