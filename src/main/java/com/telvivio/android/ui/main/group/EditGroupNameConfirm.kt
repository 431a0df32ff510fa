/*
 * Checks the name typed into the rename dialog and applies it, then rebinds the first list row and
 * closes the dialog.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import android.widget.EditText
import com.telvivio.android.util.UiUtils

internal class EditGroupNameConfirm(
        val outer: EditGroupShowEditName,
        val etName: EditText?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val name: String? = etName?.text?.toString()
        // A null field or empty text shows a toast and returns, so the dialog stays open.
        if (name.isNullOrEmpty()) {
            UiUtils.toast("请输入群组名称")
            return
        }

        // The limit matches the 15 shown in the counter: 15 characters pass, and 16 are rejected
        // with a toast.
        if (name.length > 15) {
            UiUtils.toast("名字太长啦")
            return
        }

        outer.group.name = name
        // Adapter position 0 is rebound after the name is set, so it picks up the new value.
        outer.group.adapter.notifyItemChanged(0)
        outer.dialog.dismiss()
    }
}
