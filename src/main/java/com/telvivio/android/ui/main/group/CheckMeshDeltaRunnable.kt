/*
 * Shared singleton Runnable whose run method performs no work when called.
 */
package com.telvivio.android.ui.main.group

object CheckMeshDeltaRunnable : Runnable {
    override fun run() {
    }
}
