/*
 * Handles leaving the edit screen. With unsaved changes it asks whether to save; otherwise it
 * navigates up at once.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.databinding.FragmentEditSceneBinding
import com.telvivio.android.util.DialogUtil

class EditSceneSaveClickListener(
    private val scene: EditScene,
    val binding: FragmentEditSceneBinding
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        var nav = true
        // When makeAnyChange reports a change, navigation is left to the dialog listener, which
        // either leaves or triggers the save button.
        if (scene.makeAnyChange()) {
            nav = false
            DialogUtil.showMsgDialog(
                v.context,
                DialogUtil.DialogDetail("保存提醒", "需要保存设置吗？", "不需要", "需要", true),
                EditSceneSaveDialogListener(this, v)
            )
        }
        if (nav) Navigation.findNavController(v).navigateUp()
    }
}
