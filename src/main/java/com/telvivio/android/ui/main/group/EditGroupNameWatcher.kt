/*
 * Keeps the character counter in step with the name field by showing the current length over 15,
 * for example 7/15 after seven characters.
 */
package com.telvivio.android.ui.main.group

import android.widget.TextView
import com.telvivio.android.global.callback.SimpleTextWatcher

class EditGroupNameWatcher(val tvCounter: TextView?) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        tvCounter?.text = "${s.toString().length}/15"
    }
}
