/*
 * Drives the login screen: it binds the layout to a LoginViewModel held at activity scope, reacts
 * to that model's error and state LiveData with dialogs, and hands off to LoginActivity once login
 * succeeds. onCreateView sets up the binding, the observers and the links to the find and register
 * destinations. onResume scrolls the form to the bottom and registers a soft keyboard listener.
 * Until both protocol flags are stored in shared preferences, onResume also shows a consent
 * dialog. onPause unregisters that listener and dismisses the dialog, so each resume builds them
 * again.
 */
package com.telvivio.android.ui.login

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentLoginBinding
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SoftKeyBoardListener
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.isEmptyOrBlank
import com.tuya.smart.wrapper.api.TuyaWrapper

class LoginFragment : BaseFragment() {

    /**
     * When already set, onCreateView keeps this binding and returns its old root, so the freshly
     * inflated view is not used.
     */
    var binding: FragmentLoginBinding? = null
    /**
     * Created on the first POSTING state and reused after that; every other state dismisses it.
     */
    private var pd: ProgressDialog? = null

    private var keyBoardListener: SoftKeyBoardListener? = null
    private var protocolDialog: AlertDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_login, container, false)
        // Scoped to the activity, so this view model and its LiveData outlive this fragment's
        // view.
        val viewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)

        (binding ?: DataBindingUtil.bind<FragmentLoginBinding>(root)!!).apply {
            binding = this
            this.model = viewModel
            this.lifecycleOwner = this@LoginFragment
        }

        binding!!.run {
            // Puts the cursor at the end of any prefilled text, then focuses the account field.
            etPwd.setSelection(etPwd.text.length)
            etAccount.setSelection(etAccount.text.length)
            etAccount.requestFocus()
        }

        // A non-blank message opens a failure dialog. Dismissing it posts an empty string back,
        // which the blank check then ignores, so the same error is not shown a second time.
        viewModel.loginError.observe(viewLifecycleOwner, Observer {
            if (it.isEmptyOrBlank()) {

            } else {
                DialogUtil.showMsgDialog(
                    activity,
                    DialogUtil.DialogDetail(
                        UiUtils.getString(R.string.login_failed),
                        it,
                        "",
                        UiUtils.getString(android.R.string.ok),
                        false
                    ),
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                ).setOnDismissListener {
                    viewModel.loginError.postValue("")
                }
            }
        })
        viewModel.loggingState.observe(viewLifecycleOwner, Observer {

            // POSTING shows a non-cancelable progress dialog; any other state dismisses it, and
            // only SUCCESS goes further.
            if (it == LoginViewModel.State.POSTING) {
                if (pd == null) {
                    pd = ProgressDialog(
                        activity
                    )
                }
                pd?.apply {
                    setCancelable(false)
                    setMessage(UiUtils.getString(R.string.logging_in))
                    show()
                }
            } else {
                pd?.dismiss()
                if (it == LoginViewModel.State.SUCCESS) {
                    // The wrapper is notified first; navigation then runs only when the host
                    // activity is a LoginActivity.
                    TuyaWrapper.onLogin()
                    val activity = activity as? LoginActivity
                    activity?.navigateForward()
                }
            }
        })

        binding!!.tvFind.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_to_find)
        }
        binding!!.tvRegister.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_to_register)
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Nothing to set up if no view was ever created.
        binding?:return
        binding!!.scrollView.run {
            if (this == null)
                return

            // Posting defers the scroll until the current message finishes, instead of running it
            // inside onResume.
            Handler()
                .post {
                smoothScrollTo(0, bottom)
            }
             // Every keyboard show or hide scrolls to the bottom again, which keeps the fields in
             // view; the listener is released in onPause.
             keyBoardListener = SoftKeyBoardListener.setListener(this,
                object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun keyBoardChange(isShow: Boolean, height: Int) {
                        binding?.let {
                            it.scrollView?.smoothScrollTo(0, bottom)
                        }

                    }
                })
        }
        // Keep asking until both the user agreement and the privacy policy are accepted
        if (!UiUtils.getSharedPreferences( "read_user_protocol", false) ||
            !UiUtils.getSharedPreferences(
                "read_privacy_protocol",
                false
            )) {
            // Views are looked up in the show listener, because an AlertDialog's content views can
            // only be found once it is shown.
            val dialog:AlertDialog=AlertDialog.Builder(requireContext())
                .setView(R.layout.dialog_protocol).create().apply {
                    setOnShowListener {
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        findViewById<TextView>(R.id.tvUserProtocol)?.setOnClickListener {
                           // Each link marks only its own document as read. For example, tapping
                           // this link sets read_user_protocol, but while read_privacy_protocol is
                           // still false, returning to this screen shows the dialog again.
                           dismiss()
                            UiUtils.putSharedPreferences( "read_user_protocol", true)
                            binding?.apply {
                                // The keyboard is hidden before navigating away to the text
                                // screen.
                                etAccount?.let { UiUtils.hideKeyBoard(it.windowToken) }
                            }
                            Navigation.findNavController(requireView()).navigate(
                                R.id.action_loginFragment_to_viewTextFragment2, bundleOf(
                                    "title" to "用户协议",
                                    "path" to "用户协议.txt"
                                )
                            )
                        }
                        findViewById<TextView>(R.id.tvPrivacy)?.setOnClickListener {
                            dismiss()
                            UiUtils.putSharedPreferences("read_privacy_protocol", true)
                            binding?.apply {
                                etAccount?.let { UiUtils.hideKeyBoard(it.windowToken) }
                            }
                            Navigation.findNavController(requireView()).navigate(
                                R.id.action_loginFragment_to_viewTextFragment2, bundleOf(
                                    "title" to "隐私政策",
                                    "path" to "隐私政策.txt"
                                )
                            )
                        }
                        // Declining closes the dialog and finishes the whole activity.
                        findViewById<View>(R.id.tvLeft)?.setOnClickListener {
                            dismiss()
                            requireActivity().finish()
                        }
                        // Accepting sets both flags, so the dialog stays hidden on later resumes.
                        findViewById<View>(R.id.tvRight)?.setOnClickListener {
                            dismiss()
                            UiUtils.putSharedPreferences("read_user_protocol", true)
                            UiUtils.putSharedPreferences("read_privacy_protocol", true)
                        }
                    }
                }
            dialog.show()
            // Kept so that onPause can dismiss it.
            protocolDialog = dialog
        }
    }

    override fun onPause() {
        super.onPause()
        keyBoardListener?.unregister()
        // Dropping the reference lets the next onResume build a new dialog if the flags are still
        // unset.
        protocolDialog?.dismiss()
        protocolDialog = null
    }

}
