/*
 * When the switch actions dialog appears, this listener wires the close and cancel views and
 * builds a copy of the first target's task. A SwitchAdapter edits that copy for the product's
 * observable dps. The same copy is handed to the confirm listener, and only confirming writes it
 * back, to every target.
 */
package com.telvivio.android.ui.main.scene

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.sahooz.tuya.definition.DeviceDefinition

/**
 * Sets up the switch actions dialog when it is shown.
 */
internal class SwitchActionsShowListener(
    val settings: DeviceStatusSettings,
    val dialog: AlertDialog,
    val items: List<DeviceStatusSettings.Target>,
    val context: Context,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // A transparent window background means only the dialog layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<ImageView>(R.id.ivClose)

            ?.setOnClickListener(ChooseSwitchActionsCloseListener(this))
        dialog.findViewById<TextView>(R.id.tvLeft)

            ?.setOnClickListener(ChooseSwitchActionsCancelListener(this))


        // Work on a copy so that cancelling leaves the stored task untouched
        val task = settings.tasks[items[0].id]?.let { HashMap(it) } ?: HashMap()

        // The definition is looked up for the first target's product; the !! throws if that
        // productId has no definition.
        dialog.findViewById<RecyclerView>(R.id.rv)?.apply {
            layoutManager = LinearLayoutManager(this@SwitchActionsShowListener.context)
            adapter = DeviceStatusSettings.SwitchAdapter(
                task,
                DeviceDefinition.definitions[items[0].productId]!!.observableDps
            )
        }

        // This is the same map instance the adapter edits, so confirming saves whatever the user
        // changed in the list.
        dialog.findViewById<TextView>(R.id.tvRight)
            ?.setOnClickListener(SwitchActionsConfirmClickListener(this, task))
    }
}
