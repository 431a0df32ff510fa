/*
 * A login-flow screen that binds the account and password fields to the activity-scoped
 * LoginViewModel and reacts to its find results. Messages from findError appear in a one-button
 * dialog, and dismissing it resets the error to an empty string, which the observer ignores.
 * findingState drives a non-cancelable progress dialog while posting and, on success, asks
 * LoginActivity to move forward. While the screen is resumed, the scroll view is kept scrolled to
 * its bottom, also whenever the soft keyboard changes, and that listener is unregistered on pause.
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
import com.telvivio.android.databinding.FragmentFindBinding
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SoftKeyBoardListener
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.isEmptyOrBlank

class FindFragment : BaseFragment() {
    private lateinit var binding: FragmentFindBinding
    private lateinit var keyBoardListener: SoftKeyBoardListener
    private lateinit var pd: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_find, container, false)
        // An existing binding is reused; only the first inflation gets bound
        if (!::binding.isInitialized)
            binding = DataBindingUtil.bind<FragmentFindBinding>(view)!!
        // Scoped to the activity, so the same model instance outlives this fragment's view and is
        // shared with anything else asking that activity.
        val model = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        binding.model = model
        binding.lifecycleOwner = this@FindFragment

        // Puts the cursor after whatever text the fields already hold.
        binding.etAccount.setSelection(binding.etAccount.text.length)
        binding.etPwd.setSelection(binding.etPwd.text.length)

        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        model.findError.observe(viewLifecycleOwner, Observer { msg ->
            if (msg.isEmptyOrBlank())
                return@Observer
            DialogUtil.showMsgDialog(
                activity,
                DialogUtil.DialogDetail("", msg, "", UiUtils.getString(android.R.string.ok), false),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setOnDismissListener {
                    model.findError.postValue("")
                }
        })
        model.findingState.observe(viewLifecycleOwner, Observer { stat ->
            if (stat == LoginViewModel.State.POSTING) {
                // The dialog is created once and reused for later POSTING states; any other state
                // dismisses it only if it was ever created.
                if (!::pd.isInitialized) pd = ProgressDialog(activity)
                pd.setCancelable(false)
                pd.setMessage(UiUtils.getString(R.string.logging_in))
                pd.show()
            } else {
                if (::pd.isInitialized) pd.dismiss()
                if (stat == LoginViewModel.State.SUCCESS) {
                    (activity as? LoginActivity)?.navigateForward()
                }
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Layouts without a scroll view skip the scrolling and never register a keyboard listener.
        if (::binding.isInitialized && binding.scrollView != null) {
            val scrollView = binding.scrollView
            val handler = Handler()
            // Posting defers the scroll to a later message on the main thread instead of running
            // it during onResume.
            handler.post { scrollView.smoothScrollTo(0, scrollView.bottom) }
            keyBoardListener = SoftKeyBoardListener.setListener(
                scrollView,
                SoftKeyBoardListener.OnSoftKeyBoardChangeListener { _, _ ->
                    if (::binding.isInitialized && binding.scrollView != null)
                        binding.scrollView.smoothScrollTo(0, scrollView.bottom)
                })
        }
    }

    override fun onPause() {
        super.onPause()
        // The check is needed because onPause can run when no listener was ever registered.
        if (::keyBoardListener.isInitialized)
            keyBoardListener.unregister()
    }
}
