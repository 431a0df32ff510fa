/*
 * Runs after a successful removal. It closes the progress dialog, drops the group from Globals,
 * then tries to navigate up.
 */
package com.telvivio.android.ui.main.group

import androidx.navigation.Navigation
import com.telvivio.android.global.Globals
import com.telvivio.android.util.tryNavigateUp

internal class EditGroupRemoveSuccessRunnable(val outer: EditGroupRemoveCallback) : Runnable {
    override fun run() {
        outer.dialog.dismiss()
        // If the group is null, id 0L is passed instead.
        Globals.removeGroup(outer.group.group?.id ?: 0L)
        Navigation.findNavController(outer.view).tryNavigateUp()
    }
}
