// Stand-in for the vendor pairing core's TyDeviceActivator (not served by any registry): makes the pairing managers and fetches pairing tokens.
package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.usecase.BaseActiveUseCase
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean

object TyDeviceActivator {

    @JvmStatic
    fun newTyActiveManager(): ITyActiveManager = object : ITyActiveManager {
        private var useCase: BaseActiveUseCase? = null

        override fun startActive(builder: TyDeviceActiveBuilder) {
            useCase?.stop()
            useCase = BaseActiveUseCase.of(builder.activeModel).also { it.start(builder) }
        }

        override fun stopActive() {
            useCase?.stop()
            useCase = null
        }
    }

    /** The stand-in's virtual devices pair through Wi-Fi, BLE and gateways: no gateway offers one-step search. */
    @JvmStatic
    fun newTyLightningSearchManager(): ITyLightningSearchManager = object : ITyLightningSearchManager {
        override fun startSearch(devIds: List<String>, homeId: Long?, timeOut: Long?, response: IDataResponse<SearchDeviceInfoBean>) {}
        override fun stopSearch() {}
        override fun cancelActive(devices: List<DeviceScanConfigBean?>) {}
    }

    fun newTyLocalNetworkSearchManager(): ITyLocalNetworkSearchManager = object : ITyLocalNetworkSearchManager {
        override fun startSearch(response: IDataResponse<SearchDeviceInfoBean>) {}
    }

    fun getLightningRouterDeviceList(homeId: Long): List<String> = emptyList()

    fun getLightningDeviceList(homeId: Long): List<String> = emptyList()

    fun getDeviceActiveTokenViaHomeId(homeId: Long, callBack: IDataCallBack<String>) =
        TyDeviceCommonManager.getInstance().getDeviceActiveTokenViaHomeId(homeId, callBack)
}
