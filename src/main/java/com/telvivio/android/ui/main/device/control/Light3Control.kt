/*
 * Drives a light's control screen with three vertical bars: a brightness bar, a hue bar and a
 * thumb bar that mirrors the hue bar. Moving a bar refreshes the screen at once, but the inherited
 * setColor is called only when the listener reports state 1. Hue is sent as one minus the hue
 * bar's progress, and brightness runs 1..100. Preset buttons send fixed hues or a brightness of 3,
 * and colors reported through onColorChange, onBrightnessChanged or a delayed getColor read are
 * written back onto the bars. Outside getContentView, the views are reached only through null-safe
 * calls on binding.
 */
package com.telvivio.android.ui.main.device.control

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.databinding.FragmentLight3ControlBinding
import com.telvivio.android.util.tryNavigateUp
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.VerticalSeekBar
import com.sahooz.tuya.definition.DeviceDefinition
import kotlin.math.roundToInt

class Light3Control:LightControl() {
    private var binding : FragmentLight3ControlBinding?=null
    /**
     * Main-thread handler for the delayed refresh runnables; onDestroy clears everything queued on
     * it.
     */
    private val handler =  Handler(Looper.getMainLooper())

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentLight3ControlBinding.inflate(inflater,container,false)
        binding?.run {
            vsbBright.setSeekBackgroundResource(R.drawable.brightness_bar_bg)
            vsbBright.setProgressResource(R.drawable.brightness_bar_progress)
            vsbColor.setSeekBackgroundResource(R.drawable.hsv)
            vsbThumb.setThumbResource(R.drawable.thumb_color)
            vsbThumb.setThumbHeight(UiUtils.dp2px(24F))
            vsbColor.setThumbHeight(2)
            vsbColor.setThumbResource(R.drawable.line_thumb)

            llMore.setOnClickListener {
                toRNControl(it.context)
            }
            // The white-mode shortcut is shown only for Light5 devices; clicking it switches the
            // mode to white and leaves this screen.
            llChange.visibility = if (getType() == DeviceDefinition.Type.Light5) View.VISIBLE else View.GONE
            llChange.setOnClickListener {
                setMode("white")
                Navigation.findNavController(it).tryNavigateUp()
            }
            // Maps seek bar progress 0..1 to brightness 1..100
            val getBrightness = {
                val progress = vsbBright.progress
                (1 + (progress *0.99) * 100).roundToInt()
            }
            vsbBright.setListener(object :VerticalSeekBar.Listener{
                override fun onProgressChanged(
                    bar: VerticalSeekBar,
                    progress: Double,
                    state: Int
                ) {
                    // Example: progress 0.5 gives 1 + 49.5 = 50.5, which roundToInt makes 51.
                    val brightness = getBrightness()
                    tvBrightness.text = UiUtils.getString(R.string.brightness_is,brightness)
                    // The label follows every change, but only state 1 sends a command, using the
                    // hue taken from the hue bar.
                    if (state != 1){
                        return
                    }
                    setColor(1 - vsbColor.progress ,brightness)
                }

            })
            llBright.setOnClickListener {
                showEditBrightnessDialog(it.context)
            }

            vsbThumb.setListener(object :VerticalSeekBar.Listener{
                override fun onProgressChanged(
                    bar: VerticalSeekBar,
                    progress: Double,
                    state: Int
                ) {
                    vsbThumb.visibility = View.VISIBLE
                    // Keeps the hue bar in step with the thumb bar; vsbColor's own listener copies
                    // progress back, so both bars show one position.
                    vsbColor.setProgress(progress,false)
                    if (state != 1)  return

                    setColor(hue = 1 - progress,brightness = getBrightness())
                }

            })
            vsbColor.setListener(object :VerticalSeekBar.Listener{
                override fun onProgressChanged(
                    bar: VerticalSeekBar,
                    progress: Double,
                    state: Int
                ) {
                    vsbThumb.visibility = View.VISIBLE
                    vsbThumb.progress = progress
                    if (state != 1)  return

                    setColor(hue = 1 - progress,brightness = getBrightness())
                }

            })

            ivPower.setOnClickListener {
                power(false)
            }


            llRed.setOnClickListener {
                // Hues 0, 1/6 and 2/3 are sent with the current brightness, and showColor puts the
                // hue bar at 1, 5/6 and 1/3.
                setColor(0.0,getBrightness())
                showColor(0.0)
            }
            llYellow.setOnClickListener {
                showColor(1.0/6)
                setColor(1.0/6,getBrightness())
            }
            llBlue.setOnClickListener {
                showColor(2.0/3)
                setColor(2.0/3,getBrightness())
            }
            llNightLight.setOnClickListener {
                // Keeps the current hue and forces brightness 3; showBrightness puts the bar at
                // 2/99, about 0.02, which getBrightness reads back as 3.
                setColor(1 - vsbColor.progress ,3)
                showBrightness(3)
            }
        }
        // binding was assigned just above, so the assertion holds here.
        return binding!!.root
    }

    override fun switchStatus() {
        super.switchStatus()
        // Re-reads the color 100 ms after the switch and shows its hue (first) and brightness
        // (third).
        handler.postDelayed(object :Runnable{
            override fun run() {
                val color = getColor()
                showBrightness(color.third)
                showColor(color.first)
            }

        },100)
    }

    override fun onResume() {
        super.onResume()
        // Same delayed refresh on resume, so the bars match the stored color when the screen
        // returns.
        handler.postDelayed(object :Runnable{
            override fun run() {
                val color = getColor()
                showBrightness(color.third)
                showColor(color.first)
            }

        },100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending refreshes so none run after the fragment is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, refreshes and callbacks find binding null and skip the views.
        binding = null
    }

    override fun setBrightness(brightness: Int) {
        // Keeps the current hue; with no view the progress defaults to 1.0, which sends hue 0.
        val progress = binding?.vsbColor?.progress ?: 1.0
        setColor(1 - progress,brightness)
    }

    override fun onColorChange(color: Triple<Double, Int, Int>) {
        super.onColorChange(color)
        showColor(color.first)
        showBrightness(color.third)
    }

    override fun onBrightnessChanged(brightness: Int) {
        super.onBrightnessChanged(brightness)
        showBrightness(brightness)
    }

    private fun showBrightness(brightness:Int){
        binding?.run {
            tvBrightness.text = UiUtils.getString(R.string.brightness_is,brightness)
            // Inverse of getBrightness: 100 maps to 1.0, 1 to 0.0, 51 to 50/99, about 0.505.
            vsbBright.progress = (brightness - 1) / 99.0
        }
    }

    private fun showColor(hue:Double){
        // The color bar runs inverted relative to hue
        binding?.vsbColor?.progress = 1 - hue
    }
}
