/*
 * Fills in an air-conditioner action dialog that has just been shown, using the IR operation
 * stored in settings for this device, and wires its controls. Each setting has a paired choose
 * marker whose selected state says whether that setting is part of the action. A marker starts
 * selected only when the stored operation has that value. The apply, cancel and close buttons hand
 * this object and the views to separate listeners, which read the markers and controls at tap
 * time.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telvivio.android.R
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Sets up the IR air-conditioner action dialog when it is shown: power, mode, wind and a
 * temperature between minT and maxT, seeded from the device's stored operation.
 */
class AcActionDialog(
    val settings: DeviceStatusSettings,
    val dialog: AlertDialog,
    val maxT: Int,
    val minT: Int,
    val device: DeviceBean
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // op is null when no operation is stored for the device; every seed below then falls back
        // to unselected markers and defaults.
        val op = settings.irOperations[device.devId]
        val ivSwitch = dialog.findViewById<ImageView>(R.id.ivSwitch)
        val ivSwitchChoose = dialog.findViewById<ImageView>(R.id.ivSwitchChoose)
        val llControl = dialog.findViewById<LinearLayout>(R.id.llControl)
        val spinnerMode = dialog.findViewById<Spinner>(R.id.spinnerMode)
        val ivModeChoose = dialog.findViewById<ImageView>(R.id.ivModeChoose)
        val spinnerWind = dialog.findViewById<Spinner>(R.id.spinnerWind)
        val ivWindChoose = dialog.findViewById<ImageView>(R.id.ivWindChoose)
        val skbTemp = dialog.findViewById<SeekBar>(R.id.skbTemp)
        val tvTemp = dialog.findViewById<TextView>(R.id.tvTemp)
        val ivTempChoose = dialog.findViewById<ImageView>(R.id.ivTempChoose)
        spinnerMode?.adapter = ArrayAdapter.createFromResource(dialog.context, R.array.ac_work_mode, android.R.layout.simple_spinner_dropdown_item)
        spinnerWind?.adapter = ArrayAdapter.createFromResource(dialog.context, R.array.ac_wind, android.R.layout.simple_spinner_dropdown_item)
        ivSwitchChoose?.isSelected = op != null
        ivSwitch?.isSelected = op?.isPowerOn() == true
        // INVISIBLE keeps the controls' space, so the dialog does not resize when power is
        // toggled.
        llControl?.visibility = if (ivSwitch?.isSelected == true) View.VISIBLE else View.INVISIBLE
        op?.getMode()?.let { spinnerMode?.setSelection(it) }
        ivModeChoose?.isSelected = op?.getMode() != null
        op?.getWind()?.let { spinnerWind?.setSelection(it) }
        ivWindChoose?.isSelected = op?.getWind() != null
        // The bar runs from 0 to maxT - minT, and progress is an offset from minT: with minT 16
        // and maxT 30 the bar spans 0 to 14, and 24 degrees is progress 8.
        skbTemp?.max = maxT - minT
        val temp = op?.getTemp() ?: minT
        skbTemp?.setOnSeekBarChangeListener(AcTempSeekBarListener(this, tvTemp, ivTempChoose))
        skbTemp?.progress = temp - minT
        // Set directly because a progress equal to the current one, such as 0 on a fresh bar,
        // causes no callback.
        tvTemp?.text = "$temp"
        // Set after progress because the seek bar reports that first change to the listener, which
        // holds this marker; this line then decides the marker from op alone.
        ivTempChoose?.isSelected = op?.getTemp() != null
        ivSwitch?.setOnClickListener {
            // Toggling power also marks the switch as chosen, and shows or hides the other
            // controls to match.
            it.isSelected = !it.isSelected
            ivSwitchChoose?.isSelected = true
            llControl?.visibility = if (it.isSelected) View.VISIBLE else View.INVISIBLE
        }
        // Markers toggle independently, so a setting can be dropped from the action without
        // changing its control.
        listOf(ivSwitchChoose, ivModeChoose, ivWindChoose, ivTempChoose).forEach { iv ->
            iv?.setOnClickListener { it.isSelected = !it.isSelected }
        }
        dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(AcDialogDismissListener(this))
        dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener(AcDialogCancelListener(this))
        // The apply listener gets every marker and control, so it builds the operation from what
        // is selected when tapped.
        dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener(
            AcApplyClickListener(this, ivSwitchChoose, ivSwitch, ivModeChoose, spinnerMode,
                ivWindChoose, spinnerWind, ivTempChoose, skbTemp))
    }
}
