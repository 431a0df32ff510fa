/*
 * Runs BLE plus Wi-Fi activation of a device identified by its BLE uuid. start checks the uuid and
 * SSID and turns a null password into an empty string. When no token is supplied, it asks
 * TyDeviceCommonManager for one by home id, and BleWifiTokenCallback, which gets this use case,
 * can then call active. active packs the credentials into a map and starts the BLE config. stop
 * ends the config by the uuid remembered in start.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk

internal class BleWifiDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Map keys under which active passes the Wi-Fi credentials and token to startBleConfig.
     */
    companion object {
        private const val TOKEN = "token"
        private const val SSID = "ssid"
        private const val PASSWORD = "password"
    }

    private var currentBleUuid: String? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // Saved before validation. stop skips stopBleConfig when the value is null or empty.
        currentBleUuid = builder.uuid
        if (TextUtils.isEmpty(currentBleUuid) || TextUtils.isEmpty(builder.ssid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.BLE_WIFI
                )
            )
            return
        }
        // The builder itself is changed here, so active and any later reader see an empty string
        // instead of null.
        if (builder.password == null) {
            builder.password = ""
        }

        // An empty token defers activation until the token request answers. A non-empty one starts
        // it at once.
        if (TextUtils.isEmpty(builder.token)) {
            TyDeviceCommonManager.getInstance()
                .getDeviceActiveTokenViaHomeId(builder.homeId, BleWifiTokenCallback(builder, this))
        } else {
            active(builder)
        }
    }

    internal fun active(builder: TyDeviceActiveBuilder) {
        val map = HashMap<String, Any?>()
        map[SSID] = builder.ssid
        map[PASSWORD] = builder.password
        map[TOKEN] = builder.token
        // Progress and results of the BLE config go to BleWifiActiveListener, which also gets this
        // use case.
        TuyaHomeSdk.getBleManager().startBleConfig(builder.homeId, builder.uuid, map, BleWifiActiveListener(builder,this))
    }

    override fun stop() {
        currentBleUuid?.run {
            if (!TextUtils.isEmpty(this)) {
                TuyaHomeSdk.getBleManager().stopBleConfig(this)
            }
        }
    }
}
