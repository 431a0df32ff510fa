// Stand-in for the vendor pairing bundle's BaseWorkWifiChooseContract (not served by any registry): the Wi-Fi choice page and its presenter.
package com.tuya.smart.deviceconfig.base.contract

interface BaseWorkWifiChooseContract {
    interface View {
        fun onGetTokenSuccess(token: String)
        fun onGetTokenFail(error: String)
    }

    interface Presenter {
        fun openExplainPage()
        fun requestToken()
    }
}
