/*
 * Handles the scene editor's delete button. Without a scene it just leaves the screen. With a
 * scene it first asks for confirmation.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.util.DialogUtil

class DeleteButtonListener(val editScene: EditScene) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no scene object there is nothing to delete, so navigation pops back to
        // homeFragment; false keeps home itself on the stack.
        if (editScene.scene == null) {
            Navigation.findNavController(v).popBackStack(R.id.homeFragment, false)
        } else {
            // The dialog's button presses go to DeleteConfirmListener, which gets this listener
            // (for the scene) and the clicked view.
            DialogUtil.showMsgDialog(
                v.context, DialogUtil.DialogDetail(
                    "\u5220\u9664\u63d0\u9192",
                    "\u786e\u5b9a\u8981\u5220\u9664\u6b64\u60c5\u666f\u5417\uff1f",
                    null,
                    null,
                    true
                ),
                DeleteConfirmListener(this, v)
            )
        }
    }
}
