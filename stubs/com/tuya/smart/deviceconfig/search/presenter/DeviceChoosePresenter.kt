// Stand-in for the vendor pairing bundle's DeviceChoosePresenter (not served by any registry): the base of the device-kind search page's presenter.
package com.tuya.smart.deviceconfig.search.presenter

import com.tuya.smart.android.mvp.presenter.BasePresenter

open class DeviceChoosePresenter : BasePresenter()
