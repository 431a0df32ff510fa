/*
 * Lets the user choose whether the scene triggers when all conditions or any one of them is met,
 * and stores the choice in the scene's matchType.
 */
package com.telvivio.android.ui.main.scene

import android.content.DialogInterface
import android.view.View
import com.telvivio.android.util.DialogUtil

class CondHeaderBinderMatchTypeClickListener(private val binder: EditScene.CondHeaderBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        DialogUtil.showMsgDialog(
                v.context,
                DialogUtil.DialogDetail("", "满足几个条件的时候触发这个情景？", "所有条件", "其中一个条件", true),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        // which 0 maps to matchType 2 and any other value maps to 1. For example,
                        // which 1 gives 1, and the adapter refreshes only if the scene held 2
                        // before.
                        val type = if (which == 0) 2 else 1
                        if (type != binder.scene.matchType) {
                            binder.scene.matchType = type
                            binder.adapter.notifyDataSetChanged()
                        }
                        di.dismiss()
                    }
                })
    }

}
