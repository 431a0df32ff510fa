// Stand-in for the vendor pairing bundle's extension functions (not served by any registry): dp2px, res2String, finishActivity and startActivityForResultWithAnim as called.
package com.tuya.smart.deviceconfig.base.extension

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Int.dp2px(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

fun Int.res2String(context: Context): String = context.getString(this)

@JvmName("finishActivityOf")
fun finishActivity(context: Context) = context.finishActivity()

fun Context.finishActivity() {
    (this as? Activity)?.finish()
}

/** Starts [intent] for a result from an activity (a plain start elsewhere); [anim] picks the vendor's page animation, not in this build. */
fun Context.startActivityForResultWithAnim(intent: Intent, requestCode: Int = -1, anim: Int = 0) {
    if (this is Activity) startActivityForResult(intent, requestCode)
    else startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
