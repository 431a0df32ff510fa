// Stand-in for the vendor pairing bundle's ConfigProgressContract (not served by any registry): the pairing-progress page and its presenter.
package com.tuya.smart.deviceconfig.base.contract

import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.deviceconfig.bluetooth.enum_.BleWifiOrAPErrorCode
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum

interface ConfigProgressContract {
    interface View {
        fun updateToStepOne()
        fun updateToStepTwo()
        fun updateToStepThree()
        fun updateProgress(time: Long)
        fun showFailurePage(configMode: Int)
        fun showFailureTip(tip: String)
        fun showMeshGwConfigFailureView()
        fun showQRCodeConfigFailureView()
        fun showSingleBleConfigFailureView()
        fun jumpToBleWifiOtherPage(errorCode: BleWifiOrAPErrorCode)
        fun jumpToBleWifiNoRouterPage(errorCode: BleWifiOrAPErrorCode)
    }

    interface Presenter {
        fun startConfig(ssid: String?, pass: String?, token: String?, uuid: String?, gwId: String?, meshInfo: String?, gwInfo: HgwBean?, mode: ConfigModeEnum)
        fun stopConfig()
    }
}
