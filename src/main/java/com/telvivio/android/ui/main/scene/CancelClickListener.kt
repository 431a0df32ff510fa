/*
 * Dismisses the shared name dialog on click, leaving the scene name as it is.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class CancelClickListener(private val outer: EditNameShowListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.dialog.dismiss()
    }
}
