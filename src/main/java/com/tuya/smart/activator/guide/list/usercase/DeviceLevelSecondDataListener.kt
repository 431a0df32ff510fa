/*
 * Relays a request that returns a list of CategoryLevelTwoBean to an IResultResponse. The list
 * goes to onSuccess as it arrives, even when it is null or empty.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

internal class DeviceLevelSecondDataListener(
    private val callback: IResultResponse
) : Business.ResultListener<ArrayList<CategoryLevelTwoBean>> {
    override fun onSuccess(
        bizResponse: BusinessResponse?,
        result: ArrayList<CategoryLevelTwoBean>?,
        apiName: String?
    ) {
        callback.onSuccess(result)
    }

    override fun onFailure(
        bizResponse: BusinessResponse?,
        result: ArrayList<CategoryLevelTwoBean>?,
        apiName: String?
    ) {
        // Message and code become empty strings when the response is null, so onError always
        // receives non-null values.
        callback.onError(bizResponse?.errorMsg ?: "", bizResponse?.errorCode ?: "")
    }

}
