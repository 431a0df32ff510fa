/*
 * Shows a reset-device tip and then routes onward by device type. Speaker and BLE types launch the
 * Bluetooth scan activity and unwind the navigation stack to the add-type picker. Every other type
 * goes to the wired gateway screen with the same arguments. While the tip is visible, the status
 * bar takes the page background colour, and it turns back to white on pause.
 */
package com.telvivio.android.ui.main.device.add

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentResetDeviceTipBinding
import com.telvivio.android.entity.DeviceType
import com.telvivio.android.util.UiUtils

class ResetDeviceTipFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentResetDeviceTipBinding.inflate(inflater, container, false)
        binding.tvCancel.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
        binding.tvNext.setOnClickListener {
            // A missing "type" key reads as 0, so it takes this branch only if SPEAKER or BLE has
            // ordinal 0. With no arguments at all, the null never matches.
            if (
                arrayOf(
                    DeviceType.SPEAKER.ordinal,
                    DeviceType.BLE.ordinal,
                ).contains(arguments?.getInt("type"))
            ) {
                // The application context only builds the Intent. The launch itself goes through
                // the fragment's startActivity.
                it.context.applicationContext.run {
                    this@ResetDeviceTipFragment.startActivity(Intent(this, MyBlueScanDeviceActivity::class.java).apply {
                        putExtra("debug", false)
                        putExtra("linkMode", 7)
                    })
                }
                // Pops back to selectAddTypeFragment and keeps it, so leaving the scan lands on
                // the add-type picker rather than on this tip.
                Navigation.findNavController(it).popBackStack(R.id.selectAddTypeFragment, false)
            } else {
                // Forwards the received arguments unchanged, which keeps the ssid, pwd and type
                // values available to the gateway screen.
                Navigation.findNavController(it).navigate(R.id.action_resetDeviceTipFragment_to_addWiredGatewayFragment, arguments)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The colour change is limited to API 23 and up, and onPause reverts it under the same
        // check, so both halves stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.statusBarColor = UiUtils.getColor(R.color.m_default_background)
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.statusBarColor = Color.WHITE
        }
    }
}
