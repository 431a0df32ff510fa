/*
 * Click handler for a group row in the actions list that toggles the group.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.sdk.bean.GroupBean

class TaskBinderGroupClickListener(private val group: GroupBean?) : View.OnClickListener {

    override fun onClick(v: View) {
        // The group's current on state, read through isGroupOn, is passed to toggleGroup. A null
        // group is ignored.
        group?.let {
            TuyaSdkUtils.toggleGroup(it, TuyaSdkUtils.isGroupOn(it))
        }
    }
}
