/*
 * Asks for confirmation before a group is deleted. A click shows a message dialog with the delete
 * prompt. The button the user picks is passed to EditGroupDeleteConfirm, together with the view
 * that was clicked.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import com.telvivio.android.R
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.UiUtils

internal class EditGroupDeleteClick(val group: EditGroup) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogUtil.showMsgDialog(
                view.context,
                DialogUtil.DialogDetail(
                        "",
                        UiUtils.getString(R.string.sure_to_delete_group),
                        null,
                        null,
                        true
                ),
                EditGroupDeleteConfirm(this, view)
        )
    }
}
