/*
 * Shows the first family screen with a transparent status bar while it is visible. onResume saves
 * the window's status bar color and system UI flags into the two fields, then overrides them;
 * onPause writes them back. The create button restores the saved flags before navigating to the
 * new-family destination, and the back icon finishes the activity.
 */
package com.telvivio.android.ui.family

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentFirstFamilyBinding

class FirstFamilyFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_first_family, container, false)
        val binding: FragmentFirstFamilyBinding? = DataBindingUtil.bind(view)
        binding?.let {
            binding.tvCreate?.setOnClickListener {
                // Navigation happens only once onResume has saved the flags; while
                // systemUiVisibility is null the tap does nothing.
                systemUiVisibility?.let { visibility ->
                    // Restore the saved system UI flags before leaving this screen
                    activity?.window?.decorView?.systemUiVisibility = visibility
                    // Here it is the clicked view from the click listener, because the inner
                    // lambda names its own parameter visibility.
                    Navigation.findNavController(it).navigate(R.id.action_first_to_new_family)
                }
            }
        }
        binding?.let {
            binding.ivBack?.setOnClickListener {
                activity?.finish()
            }
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Both values are captured before any change so that onPause can put the previous look
        // back.
        color = activity?.window?.statusBarColor
        systemUiVisibility = activity?.window?.decorView?.systemUiVisibility
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.setStatusBarColor(Color.TRANSPARENT);
            activity?.window?.decorView?.let {
                val flags =
                    activity?.window?.decorView?.systemUiVisibility as Int or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                activity?.window?.decorView?.systemUiVisibility = flags
            }
        } else {
            activity?.window?.setStatusBarColor(Color.GRAY)
        }
    }

    override fun onPause() {
        super.onPause()
        // Puts back the status bar color that onResume saved.
        activity?.window?.statusBarColor = color!!
        systemUiVisibility?.let {
            activity?.window?.decorView?.systemUiVisibility = systemUiVisibility!!
        }
    }

    var systemUiVisibility: Int? = null
    var color: Int? = null
}
