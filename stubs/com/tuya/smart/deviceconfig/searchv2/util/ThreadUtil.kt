// Stand-in for the vendor pairing bundle's helper functions (not served by any registry): runOnUiThread and getPackageName as called.
package com.tuya.smart.deviceconfig.searchv2.util

import android.content.Context
import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun getPackageName(context: Context): String = context.packageName
