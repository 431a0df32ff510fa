/*
 * Turns the choices in an air-conditioner action dialog into a stored IR operation for one device,
 * or removes that device's stored operation. Each setting counts only when its matching "choose"
 * image view is selected. The result is stored in the dialog's settings, keyed by device id. The
 * list adapter is then refreshed and the dialog closed.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import com.telvivio.android.entity.SceneDevCreateData

class AcApplyClickListener(
    private val acDialog: AcActionDialog, private val ivSwitchChoose: ImageView?,
    private val ivSwitch: ImageView?, private val ivModeChoose: ImageView?,
    private val spinnerMode: Spinner?, private val ivWindChoose: ImageView?,
    private val spinnerWind: Spinner?, private val ivTempChoose: ImageView?,
    private val skbTemp: SeekBar?
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        // If the power option is not chosen, any existing operation for this device is dropped
        // instead of saved.
        if (ivSwitchChoose?.isSelected == true)
        {
            val operation = SceneDevCreateData.IrAcOperation()
            if (ivSwitch?.isSelected == true)
            {
                operation.setPowerOn(true)
                if (ivModeChoose?.isSelected == true)
                    // Spinner positions are stored as raw indexes. A missing spinner stores 0.
                    operation.mode = spinnerMode?.selectedItemPosition ?: 0
                if (ivWindChoose?.isSelected == true)
                    operation.wind = spinnerWind?.selectedItemPosition ?: 0
                if (ivTempChoose?.isSelected == true)
                    // Seek bar progress is an offset from the dialog's minimum, so progress 6 with
                    // minT 16 stores 22.
                    operation.temp = (skbTemp?.progress ?: 0) + acDialog.minT
                operation.setupProperties(acDialog.device.devId)
            } else
            {
                // Powering off ignores mode, wind and temperature, even if they are chosen.
                operation.setPowerOn(false)
                operation.setupProperties(acDialog.device.devId)
            }

            acDialog.settings.irOperations[acDialog.device.devId] = operation
        } else
            acDialog.settings.irOperations.remove(acDialog.device.devId)

        acDialog.settings.adapter.notifyDataSetChanged()
        acDialog.dialog.dismiss()
    }
}
