/*
 * Final step after checkRoom; it calls endZigbee on the owning group.
 */
package com.telvivio.android.ui.main.group

internal class EditGroupUpdateCloudSuccessRunnable(val outer: EditGroupUpdateCloudCallback) :
        Runnable {
    override fun run() {
        outer.group.endZigbee()
    }
}
