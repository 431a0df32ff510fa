/*
 * Shows the watched field's length as "length/100" on every change.
 */
package com.telvivio.android.ui.main.scene

import android.widget.TextView
import com.telvivio.android.global.callback.SimpleTextWatcher

class CounterWatcher(private val tvCounter: TextView?) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Counts UTF-16 chars, e.g. 7 characters show 7/100. A null counter view is skipped.
        tvCounter?.text = "${s.toString().length}/100"
    }
}
