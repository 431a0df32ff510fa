/*
 * Dismisses the shared name dialog on click without applying the text field's contents.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class CloseClickListener(private val outer: EditNameShowListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.dialog.dismiss()
    }
}
