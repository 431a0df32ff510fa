// Stand-in for the vendor pairing core's pairing listeners (not served by any registry): each passes the SDK's pairing events of its mode to the builder's listener.
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean

open class ModeActivatorListener internal constructor(
    private val builder: TyDeviceActiveBuilder,
    private val useCase: BaseActiveUseCase,
    private val mode: TyDeviceActiveModeEnum
) : ITuyaSmartActivatorListener {
    override fun onError(code: String?, error: String?) =
        builder.listener.onActiveError(useCase.checkErrorBean(code, error, mode))

    override fun onActiveSuccess(devResp: DeviceBean) {
        if (useCase.firstReport(devResp.devId)) builder.listener.onActiveSuccess(devResp)
    }

    override fun onStep(step: String?, data: Any?) {
        val devId = (data as? DeviceBean)?.devId ?: data?.toString() ?: return
        when (step) {
            "device_find" -> builder.listener.onFind(devId)
            "device_bind_success" -> builder.listener.onBind(devId)
        }
    }
}

class ApActivatorListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.AP)
class EzActivatorListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.EZ)
class QrDeviceActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.QR)
class SubDeviceActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.SUB)
class WnDeviceActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.WN)
class BleWifiActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.BLE_WIFI)
class SingleBleDeviceActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : ModeActivatorListener(b, u, TyDeviceActiveModeEnum.SINGLE_BLE)

open class CameraActivatorListener internal constructor(
    b: TyDeviceActiveBuilder, u: BaseActiveUseCase, mode: TyDeviceActiveModeEnum
) : ModeActivatorListener(b, u, mode), ITuyaSmartCameraActivatorListener {
    override fun onQRCodeSuccess(qrcodeUrl: String?) {}
}

class QcDeviceActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : CameraActivatorListener(b, u, TyDeviceActiveModeEnum.QC)
class QcNoWifiDeviceActiveListener internal constructor(b: TyDeviceActiveBuilder, u: BaseActiveUseCase) : CameraActivatorListener(b, u, TyDeviceActiveModeEnum.QC_NO_WIFI)

class MeshGwActivatorListener internal constructor(
    private val meshes: MutableList<BlueMeshBean>,
    private val builder: TyDeviceActiveBuilder,
    private val useCase: BaseActiveUseCase
) : ITuyaBlueMeshActivatorListener {
    override fun onSuccess(mac: String?, deviceBean: DeviceBean) {
        if (useCase.firstReport(deviceBean.devId)) builder.listener.onActiveSuccess(deviceBean)
    }

    override fun onError(mac: String?, errorCode: String?, errorMsg: String?) =
        builder.listener.onActiveError(useCase.checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.MESH_GW))

    override fun onFinish() = meshes.clear()
}

/** Carries on with the pairing once the home's token has come. */
class BleWifiTokenCallback internal constructor(
    private val builder: TyDeviceActiveBuilder,
    private val useCase: BleWifiDeviceActiveUseCase
) : IDataCallBack<String> {
    override fun onSuccess(result: String) = useCase.active(builder.setToken(result))

    override fun onError(errorCode: String?, errorMessage: String?) =
        builder.listener.onActiveError(useCase.checkErrorBean(errorCode, errorMessage, TyDeviceActiveModeEnum.BLE_WIFI))
}

class WnDeviceActiveTokenListener internal constructor(
    private val builder: TyDeviceActiveBuilder,
    private val useCase: WnDeviceActiveUseCase
) : IDataCallBack<String> {
    override fun onSuccess(result: String) = useCase.active(builder.setToken(result))

    override fun onError(errorCode: String?, errorMessage: String?) =
        builder.listener.onActiveError(useCase.checkErrorBean(errorCode, errorMessage, TyDeviceActiveModeEnum.WN))
}

/** GPRS and NB devices bind through a cloud request, not a use case of their own; these give their errors. */
class GprsDeviceActiveUseCase {
    fun checkErrorBean(code: String?, msg: String?, mode: TyDeviceActiveModeEnum) =
        com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean(code, msg, mode)
}

class NbDeviceActiveUseCase {
    fun checkErrorBean(code: String?, msg: String?, mode: TyDeviceActiveModeEnum) =
        com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean(code, msg, mode)
}
