/*
 * Switches a group to the opposite of its current on state, which is read from TuyaSdkUtils just
 * before sending.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.util.tuya.TuyaSdkUtils

class ToggleGroupListener(private val item: DeviceStatusSettings.Target) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        TuyaSdkUtils.toggleGroup(item.group, !TuyaSdkUtils.isGroupOn(item.group))
    }
}
