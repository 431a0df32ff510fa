/*
 * Flips the on/off switch image and marks its chooser as selected, because changing the switch
 * means including it. It also shows or hides the control layout. In preview mode the new value is
 * sent to each target straight away.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition

/**
 * When dp onoff clicked toggle onoff and control layout visibility; in preview mode
 * the new onoff state is also sent to every target.
 */
internal class TempSwitchClickListener(
    val showListener: TempControllerShowListener,
    val ivSwitchChoose: ImageView?,
    val llControl: LinearLayout?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
        if (false == ivSwitchChoose?.isSelected) {
            ivSwitchChoose?.isSelected = true
        }
        llControl?.visibility = if (view.isSelected) View.VISIBLE else View.INVISIBLE
        val onoff = view.isSelected
        if (showListener.settings.preview) {
            showListener.items.forEach {
                val definition = DeviceDefinition.definitions[it.productId]!!
                // Builds a one-entry JSON object from the product's key for ONOFF, so key k with
                // onoff true gives {"k": true}.
                val json = "{\"${definition.getDpKey(DeviceDefinition.Dp.ONOFF)}\": $onoff}"
                // A target with a device publishes to that device; any other target publishes to
                // its group.
                if (it.device != null) {
                    TuyaSdkUtils.publishDps(json, it.device, null)
                } else {
                    TuyaSdkUtils.publishDps(it.group, json)
                }
            }
        }
    }
}
