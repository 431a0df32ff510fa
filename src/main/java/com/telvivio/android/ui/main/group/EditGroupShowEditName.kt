/*
 * Fills in the rename dialog once it is shown. It clears the window background and loads the
 * current name with the cursor at the end. It sets the starting counter and attaches the watcher
 * plus the cancel, close and confirm listeners. Each listener receives this object, so it can
 * reach both the dialog and the group.
 */
package com.telvivio.android.ui.main.group

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telvivio.android.R

internal class EditGroupShowEditName(
        val group: EditGroup, val dialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))


        val etName = dialog.findViewById<EditText>(R.id.etName)
        val tvCounter = dialog.findViewById<TextView>(R.id.tvCounter)

        etName?.setText(group.name)
        // Places the cursor after the last character, for example at position 4 for a
        // four-character name.
        etName?.setSelection(group.name.length)
        // Uses the same format the watcher writes; it is set here because the watcher only runs
        // when the text changes.
        tvCounter?.text = "${group.name.length}/15"
        // 输入时更新字数
        etName?.addTextChangedListener(EditGroupNameWatcher(tvCounter))

        // 取消
        dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener(EditGroupNameCancel(this))

        // 关闭
        dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(EditGroupNameClose(this))

        // 确定
        dialog.findViewById<TextView>(R.id.tvRight)
                ?.setOnClickListener(EditGroupNameConfirm(this, etName))
    }
}
