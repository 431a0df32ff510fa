/*
 * Handles the delete-confirmation dialog. Button index 0 only closes it; any other index starts
 * deleting the current scene through the SDK.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.view.View
import com.tuya.smart.home.sdk.TuyaHomeSdk

class DeleteConfirmListener(val outer: DeleteButtonListener, val view: View) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == 0) {
            dialog.dismiss()
        } else {
            // The scene is non-null here because DeleteButtonListener only shows this dialog when
            // a scene exists.
            val scene = outer.editScene.scene!!
            TuyaHomeSdk.newSceneInstance(scene.id).deleteScene(DeleteSceneCallback(this))
            dialog.dismiss()
        }
    }
}
