/*
 * Shows the settings screen, with navigation to the about page and a logout flow. Logout requires
 * a network connection and a confirmation in a dialog. It then calls the SDK user logout while a
 * modal progress dialog is shown. SDK callbacks are posted to the main-thread handler before they
 * touch the dialog or start activities. On success, global state is cleared, the wrapper is told,
 * LoginActivity is started and the host activity finishes. On failure, a tip shows the error text
 * and code.
 */
package com.telvivio.android.ui.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSettingsBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.login.LoginActivity
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.wrapper.api.TuyaWrapper

class SettingsFragment : BaseFragment() {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Created on the first logout and reused on later ones.
     */
    private var pd: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.llAbout.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_settings_to_about))
        binding.tvLogout.setOnClickListener { v ->
            if (!SystemUtil.isNetworkAvailable(v.context)) {
                UiUtils.tip(v.context, UiUtils.getString(R.string.network_disconnected))
                return@setOnClickListener
            }
            val detail = DialogUtil.DialogDetail(
                "", UiUtils.getString(R.string.sure_to_logout), null, null, true
            )
            DialogUtil.showMsgDialog(v.context, detail) { dialog, i ->
                dialog.dismiss()
                // Only button index 1 confirms; any other choice just closes the dialog.
                if (i == 1) {
                    logout(v.context)
                }
            }
        }
        return binding.root
    }

    fun logout(context: Context) {
        val pd = this.pd ?: ProgressDialog(context).also { this.pd = it }
        pd.setMessage(UiUtils.getString(R.string.logging_out))
        // Not cancelable, so the dialog stays until a logout callback dismisses it.
        pd.setCancelable(false)
        pd.show()
        TuyaHomeSdk.getUserInstance().logout(object : ILogoutCallback {
            override fun onSuccess() {
                // Runs on the callback's own thread, before the UI work is posted.
                Globals.clear()
                handler.post {
                    pd.dismiss()
                    if (context != null) {
                        TuyaWrapper.onLogout(context)
                        // The new activity starts from the application context. The current host
                        // activity is then finished, so back does not return here.
                        startActivity(Intent(context.applicationContext, LoginActivity::class.java))
                        activity?.finish()
                    }
                }
            }

            override fun onError(code: String?, error: String?) {
                handler.post {
                    pd.dismiss()
                    if (context != null) {
                        // R.string.failed is formatted with the error message first and the code
                        // second.
                        UiUtils.tip(context, UiUtils.getString(R.string.failed, error, code))
                    }
                }
            }
        })
    }
}
