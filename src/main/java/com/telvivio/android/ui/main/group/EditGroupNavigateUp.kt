/*
 * Stateless shared click listener that navigates up using the navigation controller found from the
 * clicked view.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import androidx.navigation.Navigation

internal object EditGroupNavigateUp : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }
}
