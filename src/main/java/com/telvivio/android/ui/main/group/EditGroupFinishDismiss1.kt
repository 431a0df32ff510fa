/*
 * When a dialog is dismissed, pops the navigation back stack to the home destination. Passing
 * false keeps home itself on the stack.
 */
package com.telvivio.android.ui.main.group

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.R

internal class EditGroupFinishDismiss1(private val v: View) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        Navigation.findNavController(v).popBackStack(R.id.homeFragment, false)
    }
}
