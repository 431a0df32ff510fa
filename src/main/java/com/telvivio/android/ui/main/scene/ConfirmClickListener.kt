/*
 * Validates the text typed into the name dialog and, if it passes, writes it to the scene being
 * edited and closes the dialog.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import android.widget.EditText
import com.telvivio.android.util.UiUtils

class ConfirmClickListener(private val outer: EditNameShowListener, private val etName: EditText?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val name = etName?.text?.toString()
        // Null or empty input, and names over 100 characters, each get a toast and leave the
        // dialog open.
        if (name.isNullOrEmpty()) UiUtils.toast("\u8bf7\u8f93\u5165\u60c5\u666f\u540d\u79f0")
        else if (name.length > 100) UiUtils.toast("\u540d\u5b57\u592a\u957f\u5566")
        else {
            outer.editScene.name = name
            // Only adapter position 0 is refreshed after the rename.
            outer.editScene.adapter.notifyItemChanged(0)
            outer.dialog.dismiss()
        }
    }
}
