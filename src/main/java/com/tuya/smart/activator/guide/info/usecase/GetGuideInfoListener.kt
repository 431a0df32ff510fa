/*
 * Passes the result of a guide info request to an IResultResponse. On success, the bean goes
 * through unchanged, even when it is null.
 */
package com.tuya.smart.activator.guide.info.usecase

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

internal class GetGuideInfoListener(private val callback: IResultResponse) : Business.ResultListener<TyGuideInfoBean> {

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: TyGuideInfoBean?,
        apiName: String?
    ) {
        callback.onSuccess(bizResult)
    }

    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: TyGuideInfoBean?,
        apiName: String?
    ) {
        // When the response is null, the message and code are each sent as an empty string, so
        // onError always receives non-null values.
        callback.onError(bizResponse?.errorMsg ?: "", bizResponse?.errorCode ?: "")
    }
}
