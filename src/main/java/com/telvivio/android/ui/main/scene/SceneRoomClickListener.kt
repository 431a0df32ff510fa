/*
 * Stateless singleton click handler that opens the scene room screen without arguments, so one
 * instance can serve every view.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import androidx.navigation.Navigation
import com.telvivio.android.R

object SceneRoomClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigate(R.id.action_editScene_to_sceneRoom)
    }
}
