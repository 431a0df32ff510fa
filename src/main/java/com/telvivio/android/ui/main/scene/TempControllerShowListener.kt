/*
 * When the temperature controller dialog appears, this listener presets the switch, mode and level
 * controls from the first target's task and binds their listeners. Each control has a chooser
 * image whose selected state means "include this dp in the task", and using a spinner or the
 * switch sets that chooser. The task map, views and value arrays go to TempConfirmClickListener,
 * which applies the result to all targets on confirm.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telvivio.android.R
import com.sahooz.tuya.definition.DeviceDefinition

/**
 * Prepares data and binds listeners when the temperature controller dialog is shown.
 */
internal class TempControllerShowListener(
    val settings: DeviceStatusSettings,
    val dialog: AlertDialog,
    val items: List<DeviceStatusSettings.Target>
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val firstItem = items[0]
        val productId = firstItem.productId
        val definition = DeviceDefinition.definitions[productId]!!
        // A target without a task starts from an empty map defaulted to switch off, so the switch
        // chooser starts selected.
        val task = settings.tasks[firstItem.id] ?: HashMap()
        if (task.isEmpty()) { // 设置默认值
            task[DeviceDefinition.Dp.ONOFF] = false
        }
        val ivSwitch = dialog.findViewById<ImageView>(R.id.ivSwitch)
        val ivSwitchChoose = dialog.findViewById<ImageView>(R.id.ivSwitchChoose)
        val spinnerMode = dialog.findViewById<Spinner>(R.id.spinnerMode)
        val ivModeChoose = dialog.findViewById<ImageView>(R.id.ivModeChoose)
        val spinnerLevel = dialog.findViewById<Spinner>(R.id.spinnerLevel)
        val ivLevelChoose = dialog.findViewById<ImageView>(R.id.ivLevelChoose)
        val llControl = dialog.findViewById<LinearLayout>(R.id.llControl)
        val onoff = task[DeviceDefinition.Dp.ONOFF]
        ivSwitch?.isSelected = onoff == true
        // The chooser is selected whenever ONOFF is present, even when its value is false.
        ivSwitchChoose?.isSelected = onoff != null
        // The mode and level controls are visible only while the switch is on.
        llControl?.visibility = if (ivSwitch?.isSelected == true) View.VISIBLE else View.INVISIBLE
        val tempState = task[DeviceDefinition.Dp.TempControlState]
        val modes = arrayOf(
            "cold", "hot", "wind", "dry"
        )
        // A stored mode selects its index in modes, so "dry" selects 3. With no stored mode,
        // "cold" is shown and its chooser stays unselected.
        spinnerMode?.setSelection(modes.indexOf(tempState ?: "cold"))
        ivModeChoose?.isSelected = tempState != null
        val tempLevel = task[DeviceDefinition.Dp.TempControlLevel]
        val levels = arrayOf(
            "low", "middle", "high", "auto", "close"
        )
        // Levels work the same way: "auto" selects 3, and with no stored level "low" is shown
        // unselected.
        spinnerLevel?.setSelection(levels.indexOf(tempLevel ?: "low"))
        ivLevelChoose?.isSelected = tempLevel != null

        ivSwitch?.setOnClickListener(TempSwitchClickListener(this, ivSwitchChoose, llControl))
        ivSwitchChoose?.setOnClickListener(TempSwitchChooseClickListener(llControl, ivSwitch))
        ivModeChoose?.setOnClickListener(ModeToggleClickListener)
        ivLevelChoose?.setOnClickListener(LevelToggleClickListener)
        spinnerMode?.onItemSelectedListener = ModeSpinnerListener(ivModeChoose)
        spinnerLevel?.onItemSelectedListener = LevelSpinnerListener(ivLevelChoose)


        dialog.findViewById<ImageView>(R.id.ivClose)
            ?.setOnClickListener(CloseDialogClickListener(this))
        dialog.findViewById<TextView>(R.id.tvLeft)
            ?.setOnClickListener(CancelDialogClickListener(this))
        // Confirm receives the live task map and these arrays, so spinner positions map back to
        // the strings preset here.
        dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener(
            TempConfirmClickListener(
                this, ivSwitchChoose, ivSwitch, task, ivModeChoose, modes, spinnerMode,
                ivLevelChoose, levels, spinnerLevel
            )
        )
    }
}
