/*
 * Relays a request for one CategoryLevelThirdBean to an IResultResponse. The bean is passed on
 * unchanged.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

internal class DeviceLevelThirdDetailDataListener(
    private val callback: IResultResponse
) : Business.ResultListener<CategoryLevelThirdBean> {
    override fun onSuccess(
        bizResponse: BusinessResponse?,
        result: CategoryLevelThirdBean?,
        apiName: String?
    ) {
        callback.onSuccess(result)
    }

    override fun onFailure(
        bizResponse: BusinessResponse?,
        result: CategoryLevelThirdBean?,
        apiName: String?
    ) {
        // When the response is null, onError receives empty strings for both the message and the
        // code.
        callback.onError(bizResponse?.errorMsg ?: "", bizResponse?.errorCode ?: "")
    }

}
