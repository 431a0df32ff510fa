/*
 * When the dialog is dismissed, pops the back stack to homeFragment and keeps homeFragment itself
 * because inclusive is false, so every destination above home is removed.
 */
package com.telvivio.android.ui.main.group

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.R

internal class EndZigbeeDismissListener(
    private val v: View,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        try {
            Navigation.findNavController(v).popBackStack(R.id.homeFragment, false)
        } catch (e: Exception) {
        }
    }

}
