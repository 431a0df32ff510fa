/*
 * Handles the answer to the save prompt shown when leaving with unsaved changes.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation

class EditSceneSaveDialogListener(
    private val click: EditSceneSaveClickListener,
    private val view: View
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        // which 0 leaves without saving. Any other value fires the save button's own click handler
        // through callOnClick, so saving follows the same path as tapping the button.
        if (which == 0) {
            Navigation.findNavController(view).navigateUp()
        } else {
            click.binding.tvSave.callOnClick()
        }
    }
}
