/*
 * Relays a category request to an IResultResponse. On success, it forwards only the bean's
 * level1List rather than the whole bean.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.guide.api.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

internal class DeviceLevelFirstDataListener(private val callback: IResultResponse) : Business.ResultListener<CategoryResultBean> {

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        result: CategoryResultBean?,
        apiName: String?
    ) {
        // The value passed on is null both when the result is null and when its level1List is
        // null.
        callback.onSuccess(result?.level1List)
    }

    override fun onFailure(
        bizResponse: BusinessResponse?,
        result: CategoryResultBean?,
        apiName: String?
    ) {
        // Empty strings stand in for the message and code when there is no response.
        callback.onError(bizResponse?.errorMsg ?: "", bizResponse?.errorCode ?: "")
    }

}
