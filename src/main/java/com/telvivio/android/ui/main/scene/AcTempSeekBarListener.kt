/*
 * Keeps the temperature label in step with the seek bar.
 */
package com.telvivio.android.ui.main.scene

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener

class AcTempSeekBarListener(
    private val acDialog: AcActionDialog,
    private val tvTemp: TextView?,
    private val ivTempChoose: ImageView?
) : SimpleSeekBarChangeListener()
{
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
    {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Shows the absolute value, so progress 4 with minT 16 displays 20. This runs whether or
        // not the change came from the user.
        tvTemp?.text = "${acDialog.minT + progress}"
        // Moving the bar also makes the apply step include the temperature.
        ivTempChoose?.isSelected = true
    }
}
