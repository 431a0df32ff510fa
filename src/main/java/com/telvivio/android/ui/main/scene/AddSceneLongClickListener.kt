/*
 * Long-pressing the add control looks up the Tuya scene business service by its interface class
 * name and asks it to add a scene for the current home.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.global.Globals
import com.tuya.smart.api.MicroContext
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService

internal class AddSceneLongClickListener(private val fragment: SceneFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val sceneBusinessService = MicroContext.findServiceByInterface<ITuyaSceneBusinessService>(
            ITuyaSceneBusinessService::class.java.name
        )
        // Nothing happens when there is no current home, no home id or no registered service, yet
        // the long click is still consumed.
        Globals.currentHome.value?.homeId?.let {
            sceneBusinessService?.addScene(
                fragment.activity,
                it, 10000
            )
        }
        // Returning true marks the long click as handled, so Android fires no ordinary click after
        // it.
        return true
    }
}
