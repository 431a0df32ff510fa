/*
 * Holds the Application context set by setContext and serves every other helper from it, so
 * setContext must run before any other call or the lateinit read throws. Toast reposts itself to
 * the main thread, and dialogs are built with AlertDialog and sized after they are shown. The
 * mailbox is one field: passArg overwrites it, peekArg reads it, getArg and getArgAs read and
 * clear it, and setResult goes through passArg.
 */
package com.telvivio.android.util

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.telvivio.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide UI helpers: resources, toasts and tips, preferences, and a one-slot mailbox
 * (passArg/getArg) that carries data between screens.
 */
object UiUtils {
    private lateinit var context: Context
    /**
     * Holds at most one value; a second passArg before any read replaces the first.
     */
    private var slot: Any? = null

    @JvmStatic
    fun setContext(app: Application) {
        context = app
    }

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun getString(id: Int): String = context.getString(id)

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    /** Shows a short toast; callers on other threads are served on the main thread. */
    @JvmStatic
    fun toast(msg: String?) {
        // Toasts need a looper thread; a call from another thread is posted and re-enters this
        // method on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        else Handler(Looper.getMainLooper()).post { toast(msg) }
    }

    @JvmStatic
    fun toast(id: Int) = toast(getString(id))

    /**
     * Formats R.string.failed with error and code as its two arguments.
     */
    @JvmStatic
    fun toast(error: String?, code: String?) = toast(getString(R.string.failed, error, code))

    /** Shows [msg] in a dialog with an OK button and returns it, so callers can act on dismiss. */
    @JvmStatic
    fun tip(ctx: Context?, msg: String): AlertDialog {
        // Without ctx, the application context is wrapped in an AppCompat alert-dialog theme so
        // that the builder can still inflate.
        val builder = AlertDialog.Builder(ctx ?: ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert))
            .setMessage(msg).setPositiveButton(android.R.string.ok, null)
        // Only a real context shows the dialog; with a null ctx the message is toasted and the
        // dialog is returned unshown, since an application context cannot host a dialog window.
        if (ctx != null) return builder.show()
        toast(msg)
        return builder.create()
    }

    @JvmStatic
    fun showConfirm(ctx: Context, msg: String, callback: (Boolean) -> Unit) {
        // Each button passes its answer once; dismissing by Back or by an outside tap calls the
        // callback with neither value.
        AlertDialog.Builder(ctx).setMessage(msg)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .show()
    }

    @JvmStatic
    fun showFromBottom(dialog: AlertDialog, width: Int) = showAt(dialog, width, Gravity.BOTTOM)

    @JvmStatic
    fun showFromTop(dialog: AlertDialog, width: Int) = showAt(dialog, width, Gravity.TOP)

    private fun showAt(dialog: AlertDialog, width: Int, gravity: Int) {
        // Layout is applied after show so that it acts on the window the dialog has just set up;
        // width is in pixels or a LayoutParams constant such as MATCH_PARENT.
        dialog.show()
        dialog.window?.let {
            it.setGravity(gravity)
            it.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    @JvmStatic
    fun getDivider(ctx: Context?): RecyclerView.ItemDecoration =
        DividerItemDecoration(ctx ?: context, DividerItemDecoration.VERTICAL)

    @JvmStatic
    fun getSharedPreferences(key: String, def: Boolean): Boolean = prefs().getBoolean(key, def)

    @JvmStatic
    fun getSharedPreferences(key: String, def: Long): Long = prefs().getLong(key, def)

    /**
     * getString can return null for a stored null, in which case the default is used as well.
     */
    @JvmStatic
    fun getSharedPreferences(key: String, def: String): String = prefs().getString(key, def) ?: def

    /**
     * apply writes to disk in the background, but a get right after it already sees the new value.
     */
    @JvmStatic
    fun putSharedPreferences(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putSharedPreferences(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    @JvmStatic
    fun putSharedPreferences(key: String, value: String) = prefs().edit().putString(key, value).apply()

    /**
     * All values live in one private preferences file named app.
     */
    private fun prefs() = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    /** Puts [obj] in the mailbox for the next screen. */
    @JvmStatic
    fun passArg(obj: Any?) {
        slot = obj
    }

    /** The mailbox content, left in place. */
    @JvmStatic
    val arg: Any?
        @JvmName("peekArg") get() = slot

    /** Takes the mailbox content out. */
    @JvmStatic
    fun getArg(): Any? = slot.also { slot = null }

    /**
     * Java sees this as getArgAs so it does not clash with getArg(). The cast is unchecked, so a
     * wrong T fails later where the caller uses the value, not here.
     */
    @JvmStatic
    @JvmName("getArgAs")
    @Suppress("UNCHECKED_CAST")
    fun <T> getArg(): T? = slot.also { slot = null } as T?

    /** Hands a result back to the previous screen through the mailbox. */
    @JvmStatic
    fun setResult(obj: Any?, view: View) = passArg(obj)

    /**
     * token identifies the window whose input should close, for example a view's windowToken;
     * flags of 0 hide the keyboard unconditionally.
     */
    @JvmStatic
    fun hideKeyBoard(token: IBinder) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    /**
     * Locale.US keeps a dot as the decimal separator: 3.14159 gives 3.14 and 2.0 gives 2.00.
     */
    @JvmStatic
    fun keepTwoDecimal(d: Double): String = String.format(Locale.US, "%.2f", d)

    @JvmStatic
    fun copy2ClipBoard(label: String, text: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun toAppSettingPage(ctx: Context) {
        // NEW_TASK lets a non-activity ctx start the page, and the package URI opens this app's
        // details screen.
        ctx.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", ctx.packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Shows only month and day in the device's time zone, so two times a year apart give the same
     * text.
     */
    @JvmStatic
    fun date(time: Long): String = SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(time))
}
