/*
 * Wires up the scene-name dialog when it is shown, once its views can be looked up. It fills the
 * field from editScene.name and lists suggested names in a four-column grid; picks from the grid
 * go through NameCallback. It also attaches the length counter and the cancel, close and confirm
 * buttons. Those listeners reach back through this object for the dialog and the scene, so this
 * instance is their shared state.
 */
package com.telvivio.android.ui.main.scene

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R

class EditNameShowListener(
    val editScene: EditScene,
    val dialog: AlertDialog,
    val context: Context
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val etName = dialog.findViewById<EditText>(R.id.etName)
        val rv = dialog.findViewById<RecyclerView>(R.id.rv)
        val tvCounter = dialog.findViewById<TextView>(R.id.tvCounter)

        etName?.setText(editScene.name)
        // Puts the cursor at the end of the current name.
        etName?.setSelection(editScene.name.length)
        // Seeds the counter, since CounterWatcher only updates it on later edits.
        tvCounter?.text = "${editScene.name.length}/100"

        rv?.layoutManager = GridLayoutManager(context, 4)
        rv?.adapter = EditScene.NameAdapter(
            NameCallback(this, etName)
        )

        // Added after setText so the initial fill does not go through the watcher.
        etName?.addTextChangedListener(CounterWatcher(tvCounter))

        dialog.findViewById<TextView>(R.id.tvLeft)
            ?.setOnClickListener(CancelClickListener(this))

        dialog.findViewById<ImageView>(R.id.ivClose)
            ?.setOnClickListener(CloseClickListener(this))

        dialog.findViewById<TextView>(R.id.tvRight)
            ?.setOnClickListener(ConfirmClickListener(this, etName))
    }
}
