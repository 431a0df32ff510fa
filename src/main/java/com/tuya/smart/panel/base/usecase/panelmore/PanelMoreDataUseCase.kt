/*
 * Loads the menu items for a device panel from PanelMoreRepositoryImpl, forwarding context, device
 * id, panel name and position from the request, and reports the list or an error to the use-case
 * callback.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.data.PanelMoreRepositoryImpl
import com.tuya.smart.panel.base.usecase.panelmore.request.PanelMoreRequest
import com.tuya.smart.panel.base.usecase.panelmore.response.PanelMoreResponse
import com.tuya.smart.uispec.list.bean.IUIItemBean

open class PanelMoreDataUseCase :
    UseCase<PanelMoreRequest, PanelMoreResponse>() {

    var mPanelMoreRepositoryImpl = PanelMoreRepositoryImpl()
    override fun executeUseCase(requestValues: PanelMoreRequest) {
        mPanelMoreRepositoryImpl.getMenuList(
            requestValues.ctx, requestValues.devId, requestValues.panelName,
            requestValues.panelPosition, object : ITuyaResultCallback<List<IUIItemBean>> {
                override fun onSuccess(result: List<IUIItemBean>) {
                    useCaseCallback.onSuccess(PanelMoreResponse(result))
                }

                // Only the error text is kept; the code argument is dropped, so callers cannot
                // tell failure codes apart.
                override fun onError(code: String?, error: String?) {
                    useCaseCallback.onError(Throwable(error))
                }

            })
    }
}
