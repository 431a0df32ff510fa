/*
 * Runs the registration screen, bound to a LoginViewModel owned by the hosting activity, so the
 * other login screens share its state. Two observers drive the UI: registerError shows a message
 * dialog, and registeringState shows a non-cancelable progress dialog while POSTING, then either
 * asks LoginActivity to move forward on SUCCESS or reports a sent code on GOT_CODE. Dismissing
 * either dialog posts an empty string to registerError, which the error observer skips, so a
 * handled message is not shown again. onResume pins the scroll view to the bottom and registers a
 * keyboard listener, which onPause unregisters.
 */
package com.telvivio.android.ui.login

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentRegisterBinding
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SoftKeyBoardListener
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.isEmptyOrBlank

class RegisterFragment : BaseFragment() {

    var pd: ProgressDialog? = null
    private var binding: FragmentRegisterBinding? = null

    private var keyBoardListener: SoftKeyBoardListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val v = inflater.inflate(R.layout.fragment_register, container, false)
        // Keeps a binding already held from an earlier onCreateView; only when none exists is the
        // freshly inflated view bound.
        binding = binding ?: DataBindingUtil.bind(v)!!
        // Scoped to the activity rather than this fragment, so the same instance and its LiveData
        // outlive this screen.
        val viewModel = ViewModelProvider(activity!!).get(LoginViewModel::class.java)
        binding!!.model = viewModel
        binding!!.lifecycleOwner = this
        // Puts the cursor after any prefilled text instead of at its start.
        binding!!.etAccount.setSelection(binding!!.etAccount.text.length)
        binding!!.etPwd.setSelection(binding!!.etPwd.text.length)
        binding!!.ivBack.setOnClickListener { Navigation.findNavController(it).popBackStack() }
        viewModel.registerError.observe(viewLifecycleOwner, {
            // Empty or blank is the cleared state posted on dismiss, so it shows nothing.
            if (it.isEmptyOrBlank()) return@observe
            DialogUtil.showMsgDialog(activity, DialogUtil.DialogDetail("", it, "", UiUtils.getString(android.R.string.ok), false)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.setOnDismissListener {
                viewModel.registerError.postValue("")
            }
        })
        viewModel.registeringState.observe(viewLifecycleOwner, Observer {
            if (it == LoginViewModel.State.POSTING) {
                // One dialog is created lazily and reused for every later POSTING state.
                if (pd == null)
                    pd = ProgressDialog(activity)
                pd?.setCancelable(false)
                pd?.setMessage(UiUtils.getString(R.string.registering))
                pd?.show()
            } else {
                // Every state other than POSTING closes the progress dialog first.
                pd?.dismiss()
                if (it == LoginViewModel.State.SUCCESS) {
                    (activity as? LoginActivity)?.navigateForward()
                } else if (it == LoginViewModel.State.GOT_CODE) {
                    DialogUtil.showMsgDialog(activity, DialogUtil.DialogDetail(UiUtils.getString(R.string.code_sent),
                            UiUtils.getString(R.string.code_sent_tip), "", UiUtils.getString(android.R.string.ok), false)
                    ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.setOnDismissListener {
                        viewModel.registerError.postValue("")
                    }
                }
            }
        })
        return binding!!.root

    }


    override fun onResume() {
        super.onResume()
        binding?.scrollView?.let {
            // Deferred by posting so the scroll runs after the current resume work instead of
            // immediately.
            Handler().post {
                it.smoothScrollTo(0, it.bottom)
            }
            // Kept in a field so onPause can unregister it; each resume registers a fresh
            // listener.
            keyBoardListener = SoftKeyBoardListener.setListener(it, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardChange(isShow: Boolean, height: Int) {
                    binding?.scrollView?.smoothScrollTo(0, it.bottom)
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        keyBoardListener?.unregister()
    }

}
