/*
 * Turns the reply to a GPRS activation request into a call on the builder's listener. A failed
 * request becomes an error built by the use case's checkErrorBean with mode GPRS. A successful
 * reply without data becomes error code "1006". Otherwise the device id from the reply is looked
 * up with queryDev, and that lookup decides between onActiveSuccess with the DeviceBean and
 * another error.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.usecase.bean.CommonDeviceBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class GprsDeviceActiveListener(
    private val tyDeviceActiveBuilder: TyDeviceActiveBuilder,
    private val gprsDeviceActiveUseCase: GprsDeviceActiveUseCase
) :
    Business.ResultListener<CommonDeviceBean> {

    /**
     * The second and third arguments are not used. Only the response's code and message reach the
     * listener.
     */
    override fun onFailure(businessResponse: BusinessResponse, s: CommonDeviceBean?, s2: String) {
        tyDeviceActiveBuilder.listener.onActiveError(
            gprsDeviceActiveUseCase.checkErrorBean(
                businessResponse.errorCode,
                businessResponse.errorMsg,
                TyDeviceActiveModeEnum.GPRS
            )
        )
    }

    override fun onSuccess(
        businessResponse: BusinessResponse,
        bean: CommonDeviceBean?,
        s2: String
    ) {
        // A successful request without data still counts as a failure, reported with the fixed
        // code "1006".
        if (bean == null) {
            tyDeviceActiveBuilder.listener.onActiveError(
                gprsDeviceActiveUseCase.checkErrorBean(
                    "1006",
                    "data is null",
                    TyDeviceActiveModeEnum.GPRS
                )
            )
            return
        }

        // Only devId is read from the reply. The DeviceBean passed on success comes from this
        // second query.
        TuyaHomeSdk.getDataInstance().queryDev(bean.devId, object : ITuyaDataCallback<DeviceBean> {
            override fun onSuccess(deviceBean: DeviceBean) {
                tyDeviceActiveBuilder.listener.onActiveSuccess(deviceBean)
            }

            // Query errors pass their own code and message through, tagged with the GPRS mode.
            override fun onError(errorCode: String, errorMsg: String) {
                tyDeviceActiveBuilder.listener.onActiveError(
                    gprsDeviceActiveUseCase.checkErrorBean(
                        errorCode,
                        errorMsg,
                        TyDeviceActiveModeEnum.GPRS
                    )
                )
            }
        })
    }
}
