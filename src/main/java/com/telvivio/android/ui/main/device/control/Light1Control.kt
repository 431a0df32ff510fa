/*
 * Builds a light control screen with one vertical brightness slider, full and night-light presets
 * and a power button, on top of LightControl. User input is sent through the inherited
 * setBrightness, and the same value is drawn locally. Values reported back arrive through
 * onBrightnessChanged and are drawn by showBrightness. On resume and after a status switch,
 * brightness is read again 200 ms later, and onDestroy drops any pending reads.
 */
package com.telvivio.android.ui.main.device.control

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.telvivio.android.R
import com.telvivio.android.databinding.FragmentLight1ControlBinding
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.VerticalSeekBar
import kotlin.math.roundToInt

class Light1Control : LightControl() {
    /**
     * Main-thread handler used only for the delayed refresh posts, so its callbacks can touch
     * views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between getContentView and onDestroyView, so late callbacks must use safe
     * calls on it.
     */
    private var binding: FragmentLight1ControlBinding? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentLight1ControlBinding.inflate(inflater, container, false)
        binding!!.apply {
            vsbBright.setSeekBackgroundResource(R.drawable.brightness_bar_bg)
            vsbBright.setProgressResource(R.drawable.brightness_bar_progress)

            llMore.setOnClickListener { toRNControl(it.context) }

            vsbBright.setListener(object : VerticalSeekBar.Listener {
                override fun onProgressChanged(
                    seekBar: VerticalSeekBar, progress: Double, action: Int,
                ) {
                    // While dragging, neither the label nor the device changes; only lifting the
                    // finger commits the value.
                    if (action != MotionEvent.ACTION_UP) return

                    // Maps slider progress 0..1 onto brightness 1..100, e.g. progress 0.5 gives 1
                    // + 49.5 = 50.5, rounded to 51.
                    val brightness = (1 + (100 - 1) * progress).roundToInt()

                    setBrightness(brightness)
                    tvBrightness.text = UiUtils.getString(R.string.brightness_is, brightness)
                }
            })
            llBright.setOnClickListener {
                showEditBrightnessDialog(it.context)
            }
            showBrightness(getBrightness())

            ivPower.setOnClickListener { power(false) }

            llFull.setOnClickListener {
                // Each preset marks its own children selected and clears the other preset's, so
                // only one looks active.
                for (child in llNightLight.children) {
                    child.isSelected = false
                }
                for (child in llFull.children) {
                    child.isSelected = true
                }

                showBrightness(100)
                setBrightness(100)
            }
            llNightLight.setOnClickListener {
                for (child in llNightLight.children) {
                    child.isSelected = true
                }
                for (child in llFull.children) {
                    child.isSelected = false
                }

                showBrightness(3)
                setBrightness(3)
            }
        }
        return binding!!.root
    }

    override fun switchStatus() {
        super.switchStatus()
        // Reads brightness back 200 ms after the inherited switchStatus has run, not at once.
        handler.postDelayed({
            val b = getBrightness()
            showBrightness(b)
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed({
            val b = getBrightness()
            showBrightness(b)
        }, 200)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showBrightness(brightness: Int) {
        binding?.tvBrightness?.text = UiUtils.getString(R.string.brightness_is, brightness)
        // Inverse of the slider mapping, so presets and reported values land where a drag to that
        // value would: brightness 3 gives (3 - 1) / 99, about 0.02.
        binding?.vsbBright?.setProgress(((brightness - 1) / (100 - 1).toDouble()))
    }

    override fun onBrightnessChanged(brightness: Int) {
        super.onBrightnessChanged(brightness)
        showBrightness(brightness)
    }
}
