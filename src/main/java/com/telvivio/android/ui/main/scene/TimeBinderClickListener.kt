/*
 * Opens the time picker for the scene and passes along the current time expression.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.util.UiUtils

class TimeBinderClickListener(private val binder: EditScene.TimeBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        // pc.expr is stashed with passArg before navigating, because the navigate call carries no
        // bundle.
        UiUtils.passArg(binder.scene.pc.expr)
        Navigation.findNavController(v).navigate(R.id.action_editScene_to_pickSceneTime)
    }

}
