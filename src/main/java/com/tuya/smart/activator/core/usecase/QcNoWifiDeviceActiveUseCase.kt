/*
 * Starts camera activation without Wi-Fi credentials, so the token is the only required value. An
 * empty token is reported as an invalid parameter tagged QC_NO_WIFI. Otherwise a camera activator
 * is built from context, token and timeout with a QcNoWifiDeviceActiveListener, then stored and
 * started. stop stops it and calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator

class QcNoWifiDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaCameraDevActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // The ssid and password are not checked because this path never passes them to the
        // activator builder.
        if (TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.QC_NO_WIFI
                )
            )
            return
        }
        val activatorBuilder = TuyaCameraActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setListener(QcNoWifiDeviceActiveListener(builder, this))
        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newCameraDevActivator(activatorBuilder)
        // If the activator is created and started, it stays in mTyActivator until the next start
        // replaces it.
        mTyActivator?.run { start() }
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
