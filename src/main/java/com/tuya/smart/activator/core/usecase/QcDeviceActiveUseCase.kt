/*
 * Starts QC-mode camera activation from the values in a TyDeviceActiveBuilder and stops it on
 * request. start reports an empty ssid or token to the listener as an invalid parameter. Otherwise
 * it builds a camera activator from context, ssid, password, token and timeout, with a
 * QcDeviceActiveListener holding this use case. The activator is kept in mTyActivator and started,
 * and stop stops it and calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator

class QcDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Stays null until start passes validation, so calling stop before then only runs clearCache.
     */
    private var mTyActivator: ITuyaCameraDevActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.QC
                )
            )
            return
        }
        val activatorBuilder = TuyaCameraActivatorBuilder()
            .setContext(builder.context)
            .setSsid(builder.ssid)
            .setPassword(builder.password)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setListener(QcDeviceActiveListener(builder, this))
        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newCameraDevActivator(activatorBuilder)
        // A second call to start overwrites this field, so only the newest activator can be
        // reached by stop.
        mTyActivator?.run { start() }
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }


}
