/*
 * Runs WN-mode gateway activation and fetches a token first when the builder has none. start
 * requires builder.hgwBean and reports its absence as an invalid parameter tagged WN. With an
 * empty token, it asks TyDeviceCommonManager for one by home id through a
 * WnDeviceActiveTokenListener and returns; otherwise it calls active directly. active builds a
 * gateway activator from context, token, hgwBean and timeout with a WnDeviceActiveListener, then
 * stores and starts it.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils

import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator

class WnDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyActivator: ITuyaActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // The hgwBean check comes before the token check, so a missing bean is reported without
        // any token request.
        if (builder.hgwBean == null) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.WN
                )
            )
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            // No token supplied: fetch one for the home first, then activate
            TyDeviceCommonManager.instance
                .getDeviceActiveTokenViaHomeId(builder.homeId, WnDeviceActiveTokenListener(builder, this))
            return
        }
        active(builder)
    }

    /**
     * Does not re-check hgwBean or token; it uses whatever the builder holds when it is called.
     */
    fun active(builder: TyDeviceActiveBuilder) {
        val activatorBuilder = TuyaGwActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setHgwBean(builder.hgwBean)
            .setTimeOut(builder.timeOut)
            .setListener(WnDeviceActiveListener(builder, this))
        mTyActivator = TuyaHomeSdk.getActivatorInstance()
            .newGwActivator(activatorBuilder)
        mTyActivator?.run { start() }
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }
}
