/*
 * Applies a name picked from the dialog's suggestion grid to the scene and copies it into the text
 * field.
 */
package com.telvivio.android.ui.main.scene

import android.widget.EditText
import com.telvivio.android.global.callback.DataCallback

class NameCallback(private val outer: EditNameShowListener, private val etName: EditText?) :
    DataCallback<String> {
    override fun callback(data: String) {
        // The scene is updated at once, without the Confirm button's empty or length checks.
        outer.editScene.name = data
        etName?.setText(outer.editScene.name)
        etName?.setSelection(outer.editScene.name.length)
    }
}
