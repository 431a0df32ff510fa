/*
 * Reacts to hue bar moves made by the user and by code alike, because fromUser is never checked.
 */
package com.telvivio.android.ui.main.scene

import android.widget.ImageView
import android.widget.SeekBar
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener
import com.telvivio.android.util.tuya.TuyaSdkUtils

/**
 * The hue bar of the light action dialog: moving it marks the color as chosen and, with preview
 * on, shows the hue (at the chosen brightness) on every target.
 */
internal class ChooseLightActionColorListener(
    private val showListener: ChooseLightActionShowListener,
    private val ivColorChoose: ImageView?,
    private val skbBright: SeekBar?
) : SimpleSeekBarChangeListener() {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        ivColorChoose?.isSelected = true
        if (!showListener.settings.preview) return
        // Hue is the progress in degrees, saturation is full, and value is the brightness progress
        // divided by 100: progress 120 with brightness 50 gives {120, 1, 0.5}, and with no
        // brightness bar the value is 1.
        val hsv = floatArrayOf(progress.toFloat(), 1f, (skbBright?.progress ?: 100) / 100f)
        // Each target is a device or, if its device is null, a group.
        for (t in showListener.items) TuyaSdkUtils.setColor(t.device ?: t.group, hsv, null)
    }
}
