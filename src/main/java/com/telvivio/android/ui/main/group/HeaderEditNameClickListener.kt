/*
 * Opens the group's name editor, passing the clicked view's context so the editor is shown there.
 */
package com.telvivio.android.ui.main.group

import android.view.View

internal class HeaderEditNameClickListener(
    private val binder: EditGroup.HeaderBinder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        binder.group.showEditName(view.context)
    }

}
