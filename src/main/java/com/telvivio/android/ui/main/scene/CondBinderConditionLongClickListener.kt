/*
 * Long-press handler for a condition row. It asks for confirmation to delete the item, and on
 * confirmation removes that condition from the scene being edited and rebuilds the displayed list.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.view.View
import com.telvivio.android.util.DialogUtil

class CondBinderConditionLongClickListener(private val binder: EditScene.CondBinder, private val cond: Any?) :
        View.OnLongClickListener {
    /**
     * Returning true marks the long press as handled. The removal itself happens later, inside the
     * dialog callback.
     */
    override fun onLongClick(v: View): Boolean {
        DialogUtil.showMsgDialog(
                v.context,
                DialogUtil.DialogDetail("删除提醒", "确定删除此项吗？", null, null, true),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                        // Only which == 1 deletes, while every button dismisses the dialog.
                        // makeList runs after the removal and before notifyDataSetChanged, so the
                        // adapter redraws from the rebuilt list.
                        if (which == 1) {
                            binder.scene.conditions.remove(cond)
                            binder.scene.makeList()
                            binder.adapter.notifyDataSetChanged()
                        }
                    }
                })
        return true
    }
}
