/*
 * Turns the dialog's choices into a task map and writes a copy of it to every target. When the
 * on/off chooser is not selected, it removes the targets' tasks instead. Mode and level are
 * recorded only when the switch is on and their own chooser is selected.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import com.blankj.utilcode.util.LogUtils
import com.sahooz.tuya.definition.DeviceDefinition

/**
 * Save task and refresh data.
 */
internal class TempConfirmClickListener(
    val showListener: TempControllerShowListener,
    val ivSwitchChoose: ImageView?,
    val ivSwitch: ImageView?,
    val task: HashMap<DeviceDefinition.Dp, Any>,
    val ivModeChoose: ImageView?,
    val modes: Array<String>,
    val spinnerMode: Spinner?,
    val ivLevelChoose: ImageView?,
    val levels: Array<String>,
    val spinnerLevel: Spinner?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ivSwitchChoose?.isSelected == true) {
            val onoff = ivSwitch?.isSelected == true
            task[DeviceDefinition.Dp.ONOFF] = onoff
            if (onoff) {
                if (ivModeChoose?.isSelected == true) {
                    // The spinner position indexes the same array that was used to preset it, so
                    // position 2 gives "wind".
                    val modeIndex = spinnerMode!!.selectedItemPosition
                    task[DeviceDefinition.Dp.TempControlState] = modes[modeIndex]
                }
                if (ivLevelChoose?.isSelected == true) {
                    val levelIndex = spinnerLevel!!.selectedItemPosition
                    task[DeviceDefinition.Dp.TempControlLevel] = levels[levelIndex]
                }
            }
            LogUtils.v("任务列表：$task")
            showListener.items.forEach {
                // Each target gets its own map, so a later edit to one task does not change the
                // others.
                val map = HashMap<DeviceDefinition.Dp, Any>()
                map.putAll(task)
                showListener.settings.tasks[it.id] = map
                LogUtils.v("设置任务${it.name}: $map")
            }
            showListener.settings.adapter.notifyDataSetChanged()
            showListener.dialog.dismiss()
        } else {
            LogUtils.v("没有选择任何操作，删除任务直接返回")
            // With no switch action chosen, the targets' tasks are deleted and the list is
            // refreshed before closing.
            showListener.items.forEach { showListener.settings.tasks.remove(it.id) }
            showListener.settings.adapter.notifyDataSetChanged()
            showListener.dialog.dismiss()
        }

    }
}
