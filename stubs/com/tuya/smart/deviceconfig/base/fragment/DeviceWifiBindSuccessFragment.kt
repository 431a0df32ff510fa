// Stand-in for the vendor pairing bundle's DeviceWifiBindSuccessFragment (not served by any registry): the page after pairing, listing the devices paired in this flow.
package com.tuya.smart.deviceconfig.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tuya.smart.deviceconfig.base.presenter.BindDeviceManager

class DeviceWifiBindSuccessFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext())

    override fun onResume() {
        super.onResume()
        (view as TextView).text = BindDeviceManager.getInstance().successDevices.joinToString("\n") { it.name }
    }

    companion object {
        @JvmStatic
        fun getFragment(bundle: Bundle?): Fragment = DeviceWifiBindSuccessFragment().apply { arguments = bundle }
    }
}
