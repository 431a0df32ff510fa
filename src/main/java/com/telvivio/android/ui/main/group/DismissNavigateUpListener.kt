/*
 * Navigates up one destination when the dialog is dismissed. The view must sit inside a navigation
 * host, or findNavController throws.
 */
package com.telvivio.android.ui.main.group

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation

internal class DismissNavigateUpListener(
    private val view: View,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        Navigation.findNavController(view).navigateUp()
    }

}
