/*
 * Starts and stops single-device BLE pairing through the SDK BLE manager, keyed by the uuid from
 * the builder. start records the uuid before validating it and reports an empty one as an invalid
 * parameter tagged SINGLE_BLE. Otherwise it calls startBleConfig with the home id, the uuid and a
 * SingleBleDeviceActiveListener, and stop cancels by the recorded uuid.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk

class SingleBleDeviceActiveUseCase : BaseActiveUseCase() {

    private var currentBleUuid: String? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        if (TextUtils.isEmpty(currentBleUuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.SINGLE_BLE
                )
            )
            return
        }
        TuyaHomeSdk.getBleManager().startBleConfig(
            builder.homeId,
            builder.uuid,
            null,
            SingleBleDeviceActiveListener(builder, this)
        )
    }

    override fun stop() {
        // If start never ran or was given an empty uuid, stop does nothing.
        if (!TextUtils.isEmpty(currentBleUuid)) {
            TuyaHomeSdk.getBleManager().stopBleConfig(currentBleUuid)
        }
    }
}
