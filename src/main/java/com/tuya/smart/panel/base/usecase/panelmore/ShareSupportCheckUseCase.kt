/*
 * Asks PanelMoreApiModel whether a device supports sharing and passes the nullable integer answer,
 * or a Throwable built from the error text, to the use-case callback.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.model.PanelMoreApiModel

open class ShareSupportCheckUseCase
    : UseCase<ShareSupportCheckUseCase.Request, ShareSupportCheckUseCase.Response>() {

    val panelMoreModel = PanelMoreApiModel()

    override fun executeUseCase(requestValues: Request) {
        panelMoreModel.checkShareSupport(requestValues.devId, object : ITuyaResultCallback<Int?> {
            override fun onSuccess(result: Int?) {
                useCaseCallback.onSuccess(Response(result))
            }

            override fun onError(code: String?, error: String?) {
                useCaseCallback.onError(Throwable(error))
            }
        })
    }

    // devId is lateinit but is always assigned from the constructor argument in init, so reading
    // it after construction cannot fail.
    open class Request(devId: String) : RequestValues {
        lateinit var devId: String

        init {
            this.devId = devId
        }
    }

    open class Response(var value: Int?) : UseCase.ResponseValue
}
