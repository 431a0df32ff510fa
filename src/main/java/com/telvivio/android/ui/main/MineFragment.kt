/*
 * Builds the user page from FragmentMineBinding: the user name from the Tuya user instance, a set
 * of hidden views, and click listeners that move through the navigation graph by action id.
 */
package com.telvivio.android.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentMineBinding
import com.tuya.smart.home.sdk.TuyaHomeSdk

/**
 * The "mine" page of the main screen: the user's name, family management, settings and the
 * agreement texts. Rows with no screen behind them are hidden.
 */
class MineFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMineBinding.inflate(inflater, container, false)
        // user is nullable; with no signed-in user the name view gets null text.
        binding.tvNickName.text = TuyaHomeSdk.getUserInstance().user?.username
        // The scan icon is hidden along with the rows.
        listOf(binding.llProfile, binding.llMsg, binding.llFaq, binding.llMore, binding.ivScan).forEach { it.visibility = View.GONE }
        binding.llFamily.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_home_to_family_manage))
        binding.llSettings.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_settings))
        // Both agreement rows go to the same viewText destination; the bundle's title and path
        // keys tell it which heading to show and which file to read.
        binding.llUserProtocol.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_homeFragment_to_viewText, bundleOf("title" to "用户协议", "path" to "用户协议.txt")))
        binding.llPrivacy.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_homeFragment_to_viewText, bundleOf("title" to "隐私政策", "path" to "隐私政策.txt")))
        return binding.root
    }
}
