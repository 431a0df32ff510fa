/*
 * Starts activation of a sub-device through the gateway whose id is builder.gwId. An empty gwId is
 * reported as an invalid parameter tagged SUB. Otherwise a sub-device activator builder carrying
 * that gateway id, the timeout and a SubDeviceActiveListener is passed through the SDK's gateway
 * activator, and the result is stored and started. stop stops it and calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator

class SubDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {

        if (TextUtils.isEmpty(builder.gwId)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.SUB
                )
            )
            return
        }

        val activatorBuilder = TuyaGwSubDevActivatorBuilder()
            .setDevId(builder.gwId)
            .setTimeOut(builder.timeOut)
            .setListener(SubDeviceActiveListener(builder, this))

        // This takes two steps: a gateway activator is created first, and the sub-device activator
        // is then made from it.
        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newTuyaGwActivator()
            .newSubDevActivator(activatorBuilder)
        mTyActivator?.run { start() }
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
