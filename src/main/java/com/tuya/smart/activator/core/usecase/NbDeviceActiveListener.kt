/*
 * Turns the result of a network request for NB-mode activation into a callback on the builder's
 * listener. If the response carries a device bean, the SDK data instance is asked for that device
 * by its id, and the result goes to onActiveSuccess. A null bean, a failed query or a failed
 * request each go to onActiveError. In every error case the code and message first pass through
 * the use case's checkErrorBean, tagged with the NB mode.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class NbDeviceActiveListener internal constructor(
    private val builder: TyDeviceActiveBuilder,
    private val useCase: NbDeviceActiveUseCase
) : Business.ResultListener<DeviceBean> {

    override fun onSuccess(businessResponse: BusinessResponse, bean: DeviceBean?, s: String) {

        // A successful response can still carry no bean, and without a device id there is nothing
        // to look up, so this case is reported as an error with a fixed code and message.
        if (bean == null) {
            builder.listener.onActiveError(
                useCase.checkErrorBean(
                    "1006",
                    "data is null",
                    TyDeviceActiveModeEnum.NB
                )
            )
            return
        }

        // Success is reported only after this second lookup returns, so the listener receives the
        // bean from queryDev rather than the one from the response.
        TuyaHomeSdk.getDataInstance().queryDev(bean.devId, object : ITuyaDataCallback<DeviceBean> {

            override fun onSuccess(deviceBean: DeviceBean) {
                builder.listener.onActiveSuccess(deviceBean)
            }

            override fun onError(errorCode: String, errorMsg: String) {
                builder.listener.onActiveError(
                    useCase.checkErrorBean(errorCode, errorMsg, TyDeviceActiveModeEnum.NB)
                )
            }
        });

    }

    /**
     * The error code and message are taken from the response object; the bean and string arguments
     * are not used.
     */
    override fun onFailure(businessResponse: BusinessResponse, deviceBean: DeviceBean?, s: String) {
        builder.listener.onActiveError(
            useCase.checkErrorBean(
                businessResponse.errorCode,
                businessResponse.errorMsg,
                TyDeviceActiveModeEnum.NB
            )
        )
    }

}
