/*
 * Starts QR-code activation for the device named by builder.uuid into builder.homeId. An empty
 * uuid is reported to the listener as an invalid parameter tagged QR. Otherwise a QR activator is
 * built with uuid, home id, context, timeout and a QrDeviceActiveListener, stored in mTyActivator
 * and started. stop stops whatever activator is stored and then calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator

class QrDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        if (TextUtils.isEmpty(builder.uuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.QR
                )
            )
            return
        }
        val activatorBuilder = TuyaQRCodeActivatorBuilder()
            .setUuid(builder.uuid)
            .setHomeId(builder.homeId)
            .setContext(builder.context)
            .setTimeOut(builder.timeOut)
            .setListener(QrDeviceActiveListener(builder, this))
        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newQRCodeDevActivator(activatorBuilder)
        // A second call to start replaces mTyActivator, which leaves only the newest activator
        // reachable by stop.
        mTyActivator?.run { start() }
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
