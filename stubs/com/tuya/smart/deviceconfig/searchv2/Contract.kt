// Stand-in for the vendor pairing bundle's searchv2 Contract (not served by any registry): the scan-and-pair page's view, model, host presenter and its sub-presenters.
package com.tuya.smart.deviceconfig.searchv2

import android.content.Context
import android.content.Intent
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.sdk.bean.DeviceBean

interface Contract {
    interface View {
        fun showLoading()
        fun hideLoading()
    }

    /** Answers on the host's handler: 4353/4354 a web or help url, 4355 its failure, 4368/4369 a bind result. */
    interface Model {
        fun bindNewConfigDevice(devId: String)
        fun resetDevices(tokens: List<String>, devIds: List<String>)
        fun removeSubDevice(devId: String)
        fun getWebUrl(type: Int)
        fun getHelpUrl(type: String, key: String)
    }

    abstract class HostPresenter(context: Context) : BasePresenter(context) {
        abstract val mModel: Model
        val mDevMap = LinkedHashMap<String, DeviceScanConfigBean>()
        val mConfigSuccessDevices = ArrayList<DeviceBean>()
        val mConfigErrorDevices = ArrayList<TyDeviceActiveErrorBean?>()
        val mBindSubDevices = ArrayList<String>()

        abstract fun openCompletePage(type: Int)
    }

    abstract class SubPresenter(val mContext: Context, val mView: View, val mHost: HostPresenter) : BasePresenter(mContext)

    interface DeviceOperatePresenter {
        fun bindNewDevice(configBean: DeviceScanConfigBean?)
        fun resetDevice()
        fun removeSubDevices()
        fun resetDeviceToggle()
        fun onDestroy()
    }

    interface RoutePresenter {
        fun openWifiSettingPage()
        fun openLocationSettingPage()
        fun openAppSettingPage()
        fun openWifiChoosePage()
        fun openWebPage(type: Int)
        fun openHelpWebPage(key: String)
        fun openSubMeshResultPage(configBean: DeviceScanConfigBean, meshType: String)
        fun openFindDevicePage()
        fun openCompletePage(type: Int)
        fun openGatewayChoosePage(id: String)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
