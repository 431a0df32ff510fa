/*
 * Opens the name editor for the scene when the header's name view is clicked.
 */
package com.telvivio.android.ui.main.scene

import android.view.View

class HeaderBinderNameClickListener(private val binder: EditScene.HeaderBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        binder.scene.showEditName(v.context)
    }

}
