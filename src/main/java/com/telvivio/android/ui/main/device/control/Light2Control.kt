/*
 * Builds a light control screen with vertical sliders for brightness and colour temperature, four
 * presets and a power button, on top of LightControl. Both sliders update their labels while
 * dragging but call the inherited setBrightness or setTemp only when the finger lifts. Each preset
 * sets and shows a fixed value in one step. Reported values arrive through onBrightnessChanged and
 * onTempChanged. After resume or a status switch, both values are read again 200 ms later. For one
 * device type, an extra entry sets the mode to colour and navigates to another control screen.
 */
package com.telvivio.android.ui.main.device.control

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.databinding.FragmentLight2ControlBinding
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.VerticalSeekBar
import com.sahooz.tuya.definition.DeviceDefinition
import kotlin.math.roundToInt

class Light2Control : LightControl() {
    private val handler = Handler(Looper.getMainLooper())

    private var binding: FragmentLight2ControlBinding? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentLight2ControlBinding.inflate(inflater, container, false)
        binding!!.apply {
            vsbBright.setSeekBackgroundResource(R.drawable.brightness_bar_bg)
            vsbBright.setProgressResource(R.drawable.brightness_bar_progress)

            vsbTemp.setSeekBackgroundResource(R.drawable.color_temp_bar_bg)
            vsbTemp.setProgressResource(R.drawable.brightness_bar_progress)

            llMore.setOnClickListener { toRNControl(it.context) }

            llChange.apply {
                // Shown only when getType() is DeviceDefinition.Type.Light5; the mode is set
                // before navigating, and getTargetId() is passed in the deep link.
                isVisible = getType() == DeviceDefinition.Type.Light5
                setOnClickListener {
                    setMode("colour")
                    val navController = Navigation.findNavController(it)
                    navController.navigate(Uri.parse("http://light3Control/${getTargetId()}"))
                }
            }

            vsbBright.setListener(object : VerticalSeekBar.Listener {
                override fun onProgressChanged(
                    seekBar: VerticalSeekBar,
                    progress: Double,
                    action: Int,
                ) {
                    // Same 1..100 mapping as showBrightness uses in reverse; the label follows
                    // every move, e.g. progress 0 shows 1.
                    val brightness = (1 + (100 - 1) * progress).roundToInt()
                    tvBrightness.text = UiUtils.getString(R.string.brightness_is, brightness)
                    if (action != MotionEvent.ACTION_UP) return

                    setBrightness(brightness)
                }
            })
            llBright.setOnClickListener {
                showEditBrightnessDialog(it.context)
            }

            vsbTemp.setListener(object : VerticalSeekBar.Listener {
                override fun onProgressChanged(
                    seekBar: VerticalSeekBar,
                    progress: Double,
                    action: Int,
                ) {
                    // Temperature is kept as 0..100: progress 0.25 gives 25, which getTempKValue
                    // shows as 2700 + 950 = 3650 K.
                    val temp = (100 * progress).roundToInt()
                    tvTemp.text = UiUtils.getString(R.string.color_temp_is, getTempKValue(temp))
                    if (action != MotionEvent.ACTION_UP) return

                    setTemp(temp)
                }
            })
            llTemp.setOnClickListener {
                showEditTempDialog(it.context)
            }

            ivPower.setOnClickListener { power(false) }

            val views = arrayOf(llWhite, llMiddle, llWarm, llNightLight)
            // Marks the children of the preset at index selected and clears those of the other
            // three, so one preset looks active at a time.
            val select = { index: Int ->
                for ((i, view) in views.withIndex()) {
                    view.children.forEach { it.isSelected = i == index }
                }
            }

            llWhite.setOnClickListener {
                select(0)
                setTemp(100)
                showTemp(100)
            }
            llMiddle.setOnClickListener {
                select(1)
                setTemp(50)
                showTemp(50)
            }
            llWarm.setOnClickListener {
                select(2)
                setTemp(0)
                showTemp(0)
            }
            // Night light changes brightness only and leaves the colour temperature as it was.
            llNightLight.setOnClickListener {
                select(3)
                setBrightness(3)
                showBrightness(3)
            }
        }
        return binding!!.root
    }

    override fun switchStatus() {
        super.switchStatus()
        // Both values are read again after 200 ms on the main thread; because showBrightness and
        // showTemp use safe calls, a run after onDestroyView changes nothing on screen.
        handler.postDelayed({
            val b = getBrightness()
            showBrightness(b)
            val t = getTemp()
            showTemp(t)
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed({
            val b = getBrightness()
            showBrightness(b)
            val t = getTemp()
            showTemp(t)
        }, 200)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Maps 0..100 linearly onto 2700..6500 K: temp 50 gives 2700 + round(190000 / 100.0) = 4600.
     * temp is multiplied as an Int before the division.
     */
    private fun getTempKValue(temp: Int): Int = 2700 + (temp * (6500 - 2700) / 100.0).roundToInt()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showBrightness(brightness: Int) {
        LogUtils.i("亮度: $brightness")
        binding?.tvBrightness?.text = UiUtils.getString(R.string.brightness_is, brightness)
        binding?.vsbBright?.setProgress(((brightness - 1) / (100 - 1).toDouble()))
    }

    private fun showTemp(temp: Int) {
        binding?.tvTemp?.text = UiUtils.getString(R.string.color_temp_is, getTempKValue(temp))
        // Progress is temp / 100 directly, the inverse of the 100 * progress mapping in the drag
        // listener.
        binding?.vsbTemp?.setProgress(temp / 100.0)
    }

    override fun onTempChanged(temp: Int) {
        super.onTempChanged(temp)
        showTemp(temp)
    }

    override fun onBrightnessChanged(brightness: Int) {
        super.onBrightnessChanged(brightness)
        showBrightness(brightness)
    }
}
