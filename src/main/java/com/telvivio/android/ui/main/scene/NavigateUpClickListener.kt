/*
 * Finds the navigation controller from the clicked view's hierarchy and navigates up one
 * destination.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.navigation.Navigation

internal object NavigateUpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }
}
