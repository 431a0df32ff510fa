/*
 * Fills a light-action dialog from the saved task of the first chosen target, wires its controls,
 * and on confirm writes the chosen data points back to every target. With preview on, the
 * brightness bar, the colour-temperature bar and the switch publish their values live to each
 * target's device or group. Tick icons mark which data points the task keeps. The confirm handler
 * rebuilds the task from the ticks and controls, stores a copy per target, refreshes the adapter
 * and dismisses. onShow must run after the dialog has inflated its views.
 */
package com.telvivio.android.ui.main.scene

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import kotlin.math.roundToInt

internal class ChooseLightActionShowListener(
    val settings: DeviceStatusSettings,
    private val dialog: AlertDialog,
    val items: List<DeviceStatusSettings.Target>,
) :
    DialogInterface.OnShowListener {
    @SuppressLint("SetTextI18n")
    override fun onShow(dialog: DialogInterface?) {
        this.dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // The first target's definition and saved task seed the controls for all targets. The !!
        // throws if its productId has no definition.
        val item = items[0]
        val definition = DeviceDefinition.definitions[item.productId]!!
        // getOrElse gives a fresh map when nothing is stored. With a single target the map is
        // registered at once, and confirm later replaces it with a copy.
        val task = settings.tasks.getOrElse(item.id) { HashMap() }
        if (items.size == 1) {
            settings.tasks[items[0].id] = task
        }
        val llLight: LinearLayout? = this.dialog.findViewById(R.id.llLight)
        val llColorTemp: LinearLayout? = this.dialog.findViewById(R.id.llColorTemp)
        val skbBright: SeekBar? = this.dialog.findViewById(R.id.skbBright)
        val ivSwitch: ImageView? = this.dialog.findViewById(R.id.ivSwitch)
        val ivShowChoose: ImageView? = this.dialog.findViewById(R.id.ivSwitchChoose)
        val ivBrightChoose: ImageView? = this.dialog.findViewById(R.id.ivBrightChoose)
        val ivTempChoose: ImageView? = this.dialog.findViewById(R.id.ivTempChoose)
        val tvBright: TextView? = this.dialog.findViewById(R.id.tvBright)
        val tvTemp: TextView? = this.dialog.findViewById(R.id.tvTemp)
        val skbTemp: SeekBar? = this.dialog.findViewById(R.id.skbTemp)
        val ivColorBg: ImageView? = this.dialog.findViewById(R.id.ivColorBg)
        val ivColorChoose: ImageView? = this.dialog.findViewById(R.id.ivColorChoose)
        val tvColor: TextView? = this.dialog.findViewById(R.id.tvColor)
        val skbColor: SeekBar? = this.dialog.findViewById(R.id.skbColor)
        val llColor: LinearLayout? = this.dialog.findViewById(R.id.llColor)

        // 设置颜色背景内边距，与拖动条滑块对齐
        val thumbOffset = skbColor?.thumbOffset ?: 0
        val thumb = skbColor?.thumb
        val thumbWidth = thumb?.intrinsicWidth ?: 0
        // Example: a 40px thumb gives 20px, plus thumbOffset, on each side. The hue strip then
        // starts and ends under the thumb's centre.
        val padding = thumbWidth / 2
        ivColorBg?.setPadding(thumbOffset + padding, 0, thumbOffset + padding, 0)

        // 开关
        val onoff = task[DeviceDefinition.Dp.ONOFF]
        // The on/off tick is set whenever ONOFF is stored, even as false. The switch itself shows
        // the stored value.
        ivSwitch?.isSelected = onoff == true
        ivShowChoose?.isSelected = onoff != null
        llLight?.isVisible = true

        // 亮度
        val bright = task[DeviceDefinition.Dp.Bright] as? Int
        // A missing brightness shows 0 but leaves its tick off. Confirming without touching the
        // bar then drops it.
        val brightValue = bright ?: 0
        tvBright?.text = brightValue.toString()
        skbBright?.progress = brightValue
        ivBrightChoose?.isSelected = bright != null

        // 色温
        val temp = task[DeviceDefinition.Dp.ColorTemp] as? Int
        val tempValue = temp ?: 0
        tvTemp?.text = tempValue.toString()
        skbTemp?.progress = tempValue
        ivTempChoose?.isSelected = temp != null
        llColorTemp?.isVisible = definition.type.hasColorTemp()

        // 颜色
        val color = task[DeviceDefinition.Dp.RGB] as? FloatArray
        // Index 0 of the stored array is the hue that the confirm handler saves. Example: 210.6f
        // rounds to progress 211, and a missing array gives hue 0.
        val h = color ?: floatArrayOf(0f, 1f, 1f)
        skbColor?.progress = h[0].roundToInt()
        ivColorChoose?.isSelected = color != null
        llColor?.isVisible = definition.type.hasRGB()

        // Shared by the brightness and temperature bars. Any bar other than skbBright counts as
        // temperature, and moving a bar ticks its action.
        val seekbarChange = object : SimpleSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar == skbBright) {
                    // Brightness 0 is shown and previewed as 1, matching the clamp applied on
                    // confirm.
                    val value = if (progress == 0) 1 else progress
                    ivBrightChoose?.isSelected = true
                    tvBright?.text = value.toString()
                } else {
                    ivTempChoose?.isSelected = true
                    tvTemp?.text = progress.toString()
                }
                // 预览效果
                if (settings.preview) {
                    for (t in items) {
                        // Each target is looked up separately, so mixed products get their own
                        // data-point key and converted value.
                        val def = DeviceDefinition.definitions[t.productId]!!
                        val code: String
                        if (seekBar == skbBright) {
                            val value = if (progress == 0) 1 else progress
                            // Builds a one-entry JSON object mapping the data-point key to the
                            // converted value, e.g. {"key": 50}.
                            code = "{\"${def.getDpKey(DeviceDefinition.Dp.Bright)}\": ${
                                def.convert2DpValue(DeviceDefinition.Dp.Bright, value)
                            }}"
                        } else {
                            code = "{\"${def.getDpKey(DeviceDefinition.Dp.ColorTemp)}\": ${
                                def.convert2DpValue(DeviceDefinition.Dp.ColorTemp, progress)
                            }}"
                        }
                        // A target with a device publishes to it directly; otherwise the payload
                        // goes to its group.
                        if (t.device != null) {
                            TuyaSdkUtils.publishDps(code, t.device, null)
                        } else {
                            TuyaSdkUtils.publishDps(t.group, code)
                        }
                    }
                }
            }
        }
        skbBright?.setOnSeekBarChangeListener(seekbarChange)
        skbTemp?.setOnSeekBarChangeListener(seekbarChange)
        // The colour bar has its own listener, given this listener, the colour tick and the
        // brightness bar.
        skbColor?.setOnSeekBarChangeListener(
            ChooseLightActionColorListener(
                this, ivColorChoose, skbBright
            )
        )

        // Each tap flips the switch and ticks the on/off action. With preview on, the new boolean
        // is published to every target.
        ivSwitch?.setOnClickListener {
            it.isSelected = !it.isSelected
            ivShowChoose?.isSelected = true
            val actionValue = it.isSelected
            // 预览效果
            if (settings.preview) {
                for (t in items) {
                    val def = DeviceDefinition.definitions[t.productId]!!
                    val code =
                        "{\"${def.getDpKey(DeviceDefinition.Dp.ONOFF)}\": $actionValue}"
                    if (t.device != null) {
                        TuyaSdkUtils.publishDps(code, t.device, null)
                    } else {
                        TuyaSdkUtils.publishDps(t.group, code)
                    }
                }
            }
        }

        // These ticks only toggle. They are read on confirm to decide which data points are saved
        // or removed.
        ivShowChoose?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        ivBrightChoose?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        ivTempChoose?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        ivColorChoose?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        this.dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            this.dialog.dismiss()
        }
        this.dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
            this.dialog.dismiss()
        }
        this.dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
            // With no tick set, the targets' tasks are removed entirely rather than saved empty.
            if (ivShowChoose?.isSelected != true &&
                ivBrightChoose?.isSelected != true &&
                ivTempChoose?.isSelected != true &&
                ivColorChoose?.isSelected != true
            ) {
                LogUtils.v("没有选择任何操作，删除任务直接返回")
                for (t in items) {
                    settings.tasks.remove(t.id)
                }
                settings.adapter.notifyDataSetChanged()
                this.dialog.dismiss()
                return@setOnClickListener
            }
            // 修改任务
            if (ivShowChoose?.isSelected == true) {
                // Saves the switch state only when its tick is on; otherwise any earlier ONOFF is
                // removed.
                task[DeviceDefinition.Dp.ONOFF] = ivSwitch?.isSelected == true
            } else {
                task.remove(DeviceDefinition.Dp.ONOFF)
            }
            if (ivSwitch?.isSelected == true) {
                LogUtils.v("选择打开设备")
            } else {
                LogUtils.v("选择关闭设备")
            }

            if (ivBrightChoose?.isSelected == true) {
                // Example: progress 0 is saved as 1; a missing bar falls back to 1.
                val value = skbBright?.progress ?: 1
                task[DeviceDefinition.Dp.Bright] = if (value == 0) 1 else value
            } else {
                task.remove(DeviceDefinition.Dp.Bright)
            }

            if (ivTempChoose?.isSelected == true) {
                // Colour temperature is saved as the raw bar progress, with no clamp.
                task[DeviceDefinition.Dp.ColorTemp] = skbTemp?.progress ?: 0
            } else {
                task.remove(DeviceDefinition.Dp.ColorTemp)
            }

            if (ivColorChoose?.isSelected == true) {
                // Saved as [hue, 1, brightness/100]. Example: hue 240 with brightness 80 gives
                // [240f, 1f, 0.8f].
                task[DeviceDefinition.Dp.RGB] =
                    floatArrayOf(
                        (skbColor?.progress ?: 0).toFloat(),
                        1f,
                        (skbBright?.progress ?: 100) / 100f
                    )
            } else {
                task.remove(DeviceDefinition.Dp.RGB)
            }

            LogUtils.v("任务列表：$task")
            // Each target gets its own copy of the task, so later edits to one target's map leave
            // the others unchanged.
            for (t in items) {
                val data = HashMap<DeviceDefinition.Dp, Any>()
                data.putAll(task)
                settings.tasks[t.id] = data
                LogUtils.v("设置任务" + t.name + ": $data")
            }

            // Refreshes the list so the changed or removed tasks show before the dialog closes.
            settings.adapter.notifyDataSetChanged()
            this.dialog.dismiss()
        }
    }
}
