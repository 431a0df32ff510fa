/*
 * Asks PanelMoreBusiness for a device's migration state and turns the listener outcome into a
 * use-case result: the raw map on success, or a Throwable carrying the response's error message on
 * failure.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.panel.base.business.PanelMoreBusiness

class MigrationUseCase : UseCase<MigrationUseCase.Request, MigrationUseCase.Response>() {
    val panelMoreBusiness = PanelMoreBusiness()
    override fun executeUseCase(requestValues: Request?) {
        // A null request passes a null device id through rather than stopping here.
        panelMoreBusiness.getMigrationDeviceState(
            requestValues?.devId,
            object : Business.ResultListener<Map<String, Any>> {
                override fun onFailure(
                    p0: BusinessResponse?, p1: Map<String, Any>?,
                    p2: String?
                ) {
                    useCaseCallback.onError(Throwable(p0?.errorMsg))
                }

                override fun onSuccess(p0: BusinessResponse?, p1: Map<String, Any>?, p2: String?) {
                    useCaseCallback.onSuccess(Response(p1))
                }

            })
    }

    /**
     * The constructor argument is copied into the lateinit field in init, so devId is set once the
     * object exists.
     */
    open class Request(devId: String) : RequestValues {
        lateinit var devId: String

        init {
            this.devId = devId
        }
    }

    open class Response(var value: Map<String, Any>?) : ResponseValue
}
