// Stand-in for the vendor pairing bundle's ConfigProgressFragment (not served by any registry): the pairing-progress page, plain text here, running ConfigProgressPresenter with the arguments it is given.
package com.tuya.smart.deviceconfig.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.deviceconfig.base.contract.ConfigProgressContract
import com.tuya.smart.deviceconfig.base.presenter.ConfigProgressPresenter
import com.tuya.smart.deviceconfig.bluetooth.enum_.BleWifiOrAPErrorCode
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import java.io.Serializable

class ConfigProgressFragment : Fragment(), ConfigProgressContract.View {
    private lateinit var status: TextView
    private var presenter: ConfigProgressPresenter? = null
    private var step = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        status = TextView(requireContext())
        return status
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: return
        val mode = args.getSerializable(MODE) as? ConfigModeEnum ?: return
        presenter = ConfigProgressPresenter(requireContext(), this).also {
            it.startConfig(args.getString(SSID), args.getString(PASS), args.getString(TOKEN), args.getString(UUID),
                args.getString(GW_ID), args.getString(MESH_INFO), args.getSerializable(GW_INFO) as? HgwBean, mode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
    }

    private fun show(text: String) {
        status.text = text
    }

    override fun updateToStepOne() { step = 1; show("1/3") }
    override fun updateToStepTwo() { step = 2; show("2/3") }
    override fun updateToStepThree() { step = 3; show("3/3") }
    override fun updateProgress(time: Long) { if (step < 3) show("$step/3 ${time}s") }
    override fun showFailurePage(configMode: Int) = show("✕ $configMode")
    override fun showFailureTip(tip: String) = show(tip)
    override fun showMeshGwConfigFailureView() = show("✕")
    override fun showQRCodeConfigFailureView() = show("✕")
    override fun showSingleBleConfigFailureView() = show("✕")
    override fun jumpToBleWifiOtherPage(errorCode: BleWifiOrAPErrorCode) = show(errorCode.desc)
    override fun jumpToBleWifiNoRouterPage(errorCode: BleWifiOrAPErrorCode) = show(errorCode.desc)

    companion object {
        private const val SSID = "ssid"
        private const val PASS = "password"
        private const val TOKEN = "token"
        private const val UUID = "uuid"
        private const val GW_ID = "gwId"
        private const val MESH_INFO = "meshInfo"
        private const val GW_INFO = "gwInfo"
        private const val MODE = "configMode"

        @JvmStatic
        fun getFragment(bundle: Bundle?): Fragment = ConfigProgressFragment().apply { arguments = bundle }

        fun arguments(ssid: String?, pass: String?, token: String?, uuid: String?, gwId: String?, meshInfo: String?,
                      gwInfo: HgwBean?, mode: ConfigModeEnum) = Bundle().apply {
            putString(SSID, ssid)
            putString(PASS, pass)
            putString(TOKEN, token)
            putString(UUID, uuid)
            putString(GW_ID, gwId)
            putString(MESH_INFO, meshInfo)
            putSerializable(GW_INFO, gwInfo as? Serializable)
            putSerializable(MODE, mode)
        }
    }
}
