/*
 * Helpers for the network diagnosis screens: tinting a drawable, reading the app's version name,
 * and sending text to the clipboard, an email app or WeChat. Each sharing helper reports a failure
 * with a short toast instead of throwing. The clipboard helper catches any Throwable. The email
 * and WeChat helpers catch only ActivityNotFoundException.
 */
package com.tuya.netdiagnosis.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.net.Uri
import android.widget.Toast
import androidx.core.graphics.drawable.DrawableCompat
import com.tuya.netdiagnosis.R

object AppUtils2 {

    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        // ColorStateList.valueOf gives the same color for every state. The tint is set on the
        // object returned by DrawableCompat.wrap, while the method returns the drawable it was
        // given.
        DrawableCompat.setTintList(DrawableCompat.wrap(drawable), ColorStateList.valueOf(color))
        return drawable
    }

    fun getAppVersionName(context: Context):String{
        // Reads the version name of the app's own package, with flag 0 so no extra package details
        // are requested.
        return context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName,0).versionName
    }
    /**
     * 发送复制内容到剪贴板
     *
     * @param context
     * @param content
     */
    fun copyToClipboard(context: Context, content: String) {
        val clipboard = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Any failure while setting the clip is shown as a toast with its message, or "error" when
        // the message is null.
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
            Toast.makeText(
                context,
                R.string.copy_2_clipboard,
                Toast.LENGTH_SHORT
            ).show()
        } catch (t: Throwable) {
            Toast.makeText(
                context,
               t.message?:"error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


/**
     * 发送log到邮件客户端
     *
     * @param context
     * @param content
     * @param email
     */
    fun sendEmail(
        context: Context,
        content: String, email: String?
    ) {
        // ACTION_SENDTO with a bare mailto: URI limits the matching apps to email clients.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        // With a null address no recipient is set, and the user fills it in the email app.
        email?.let { intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
        intent.putExtra(Intent.EXTRA_CC, arrayOf(""))
        intent.putExtra(Intent.EXTRA_BCC, arrayOf(""))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.network_diagnosis_log)
        )
        intent.putExtra(Intent.EXTRA_TEXT, content)

        // The chooser asks the user to pick a client each time. If no app can take the intent, the
        // no-client toast is shown instead.
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.choose_email_client)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.no_email_client), Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun shareToWeChat(
        context: Context,
        content: String
    ) {
        // The intent names one fixed component inside WeChat, so no other app is offered. If
        // WeChat is not installed, startActivity throws ActivityNotFoundException, which is caught
        // below.
        val intent = Intent()
        intent.component = ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareImgUI"
        )
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.no_wechat_client), Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
