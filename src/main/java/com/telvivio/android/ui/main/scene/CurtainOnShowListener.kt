/*
 * Wires the curtain action dialog to DeviceStatusSettings. The percentage is seeded from the task
 * of the first target, a preview publishes it live, and confirm writes or removes a task for every
 * target. items must not be empty, because items[0] is read. Task maps are keyed by target id and
 * map a DeviceDefinition.Dp to its value; the adapter is refreshed after the write.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sahooz.tuya.definition.DeviceDefinition
import com.telvivio.android.R
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener
import com.telvivio.android.util.tuya.TuyaSdkUtils

/**
 * Sets up the curtain action dialog when it is shown: an open percentage, seeded from the first
 * target's task and written to every target on confirm.
 */
internal class CurtainOnShowListener(
    val settings: DeviceStatusSettings,
    val dialog: AlertDialog,
    val items: List<DeviceStatusSettings.Target>
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val skbPercent = dialog.findViewById<SeekBar>(R.id.skbPercent)
        val tvPercent = dialog.findViewById<TextView>(R.id.tvPercent)
        val ivPercentChoose = dialog.findViewById<ImageView>(R.id.ivPercentChoose)
        // as? Int gives null for a missing task, a missing key or a value that is not an Int; each
        // of these shows as 0% with the marker unselected.
        val percent = settings.tasks[items[0].id]?.get(DeviceDefinition.Dp.CurtainOpenPercent) as? Int
        skbPercent?.max = 100
        skbPercent?.progress = percent ?: 0
        tvPercent?.text = "${percent ?: 0}%"
        ivPercentChoose?.isSelected = percent != null
        // Progress updates the label live, but publishing waits until the finger lifts, so a drag
        // sends one command per target.
        skbPercent?.setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvPercent?.text = "$progress%"
                ivPercentChoose?.isSelected = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (!settings.preview) return
                for (t in items) {
                    // In preview, targets whose product has no definition are skipped.
                    val def = DeviceDefinition.definitions[t.productId] ?: continue
                    // Builds a one-entry JSON object from the product's own dp key and converted
                    // value; for example, key k with a converted value of 40 gives {"k": 40}.
                    val code = "{\"${def.getDpKey(DeviceDefinition.Dp.CurtainOpenPercent)}\": ${
                        def.convert2DpValue(DeviceDefinition.Dp.CurtainOpenPercent, skbPercent?.progress ?: 0)}}"
                    if (t.device != null) TuyaSdkUtils.publishDps(code, t.device, null)
                    else TuyaSdkUtils.publishDps(t.group, code)
                }
            }
        })
        ivPercentChoose?.setOnClickListener { it.isSelected = !it.isSelected }
        dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
            for (t in items) {
                if (ivPercentChoose?.isSelected == true)
                    // A selected marker replaces each target's task with a map holding only the
                    // percentage; an unselected marker deletes the task, so the same confirm can
                    // clear an action.
                    settings.tasks[t.id] = hashMapOf(DeviceDefinition.Dp.CurtainOpenPercent to (skbPercent?.progress ?: 0))
                else settings.tasks.remove(t.id)
            }
            settings.adapter.notifyDataSetChanged()
            dialog.dismiss()
        }
    }
}
