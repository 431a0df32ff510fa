/*
 * Shows the about screen with a back arrow and the version text, and starts an update check
 * through the host MainActivity, whose completion callback clears isChecking.
 */
package com.telvivio.android.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentAboutAppBinding
import com.telvivio.android.ui.MainActivity
import com.telvivio.android.util.UiUtils

class AboutAppFragment : BaseFragment() {

    /**
     * A click does nothing else while this is true; the checkUpdate callback resets it.
     */
    var isChecking = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAboutAppBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.tvVersion.text = "1.6.7"

        binding.tvUpdate.setOnClickListener {
            UiUtils.toast("正在检查更新...")
            if (isChecking) {
                return@setOnClickListener
            }
            (requireActivity() as MainActivity).checkUpdate(true) {
                isChecking = false
            }
        }
        return binding.root
    }
}
