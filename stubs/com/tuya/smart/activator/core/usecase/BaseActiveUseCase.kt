// Stand-in for the vendor pairing core's BaseActiveUseCase (not served by any registry): one pairing mode; reports each paired device once until clearCache.
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum

abstract class BaseActiveUseCase {
    private val reported = HashSet<String>()

    abstract fun start(builder: TyDeviceActiveBuilder)

    abstract fun stop()

    fun checkErrorBean(code: String?, msg: String?, mode: TyDeviceActiveModeEnum) = TyDeviceActiveErrorBean(code, msg, mode)

    internal fun firstReport(devId: String) = reported.add(devId)

    fun clearCache() = reported.clear()

    companion object {
        fun of(mode: TyDeviceActiveModeEnum?): BaseActiveUseCase = when (mode) {
            TyDeviceActiveModeEnum.EZ -> EzDeviceActiveUseCase()
            TyDeviceActiveModeEnum.AP -> ApDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QC -> QcDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QC_NO_WIFI -> QcNoWifiDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QR -> QrDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SUB -> SubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.WN -> WnDeviceActiveUseCase()
            TyDeviceActiveModeEnum.BLE_WIFI -> BleWifiDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SINGLE_BLE -> SingleBleDeviceActiveUseCase()
            TyDeviceActiveModeEnum.MESH_GW -> MeshGwDeviceActiveUseCase()
            else -> throw IllegalArgumentException("no use case for $mode")
        }
    }
}
