/*
 * Starts EZ-mode device activation through the Tuya SDK and stops it again. start sends
 * INVALID_PARAMETER with mode EZ to the builder's listener when the SSID or token is empty.
 * Otherwise it builds a TY_EZ ActivatorBuilder from the builder's fields, with EzActivatorListener
 * receiving the results, and keeps the activator. stop halts that activator, if there is one, and
 * then calls clearCache.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.enums.ActivatorModelEnum

internal class EzDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Null until start passes validation, so stop does nothing to the SDK before then.
     */
    private var mTyActivator: ITuyaActivator? = null
    override fun start(builder: TyDeviceActiveBuilder) {
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.EZ
                )
            )
            return
        }

        with(
            ActivatorBuilder()
                .setSsid(builder.ssid)
                .setContext(builder.context)
                .setPassword(builder.password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(builder.timeOut)
                .setToken(builder.token)
                .setListener(EzActivatorListener(builder, this@EzDeviceActiveUseCase))
        ) {
            // Unlike the AP case, newMultiActivator is used to create the activator here.
            mTyActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(this)
            mTyActivator?.start()
        }
    }

    override fun stop() {
        mTyActivator?.stop()
        clearCache()
    }

}
