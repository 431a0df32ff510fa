/*
 * Fetches sharing details for either a single device or a group through PanelShareBusiness,
 * choosing the call from which id the request carries. Each listener wraps the returned
 * ShareInfoBean in a ResponseValue or turns the failure's error message into a Throwable.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import android.text.TextUtils
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.panel.base.bean.ShareInfoBean
import com.tuya.smart.panel.base.business.PanelShareBusiness

open class ShareInfoUseCase :
    UseCase<ShareInfoUseCase.RequestValue, ShareInfoUseCase.ResponseValue>() {
    val TAG = "ShareInfoUseCase"
    var panelBusiness = PanelShareBusiness()

    override fun executeUseCase(requestValues: RequestValue?) {
        // The device path needs a non-empty devId (TextUtils.isEmpty treats null and "" alike) and
        // no groupId; for example, devId "d1" with groupId null lands here.
        if (!TextUtils.isEmpty(requestValues?.devId) && requestValues?.groupId == null) {
            panelBusiness.getShareDevFromInfo(
                requestValues?.devId as String?,
                object : Business.ResultListener<ShareInfoBean> {

                    override fun onSuccess(
                        response: BusinessResponse?,
                        shareBean: ShareInfoBean?, p2: String?
                    ) {
                        useCaseCallback.onSuccess(ResponseValue(shareBean))
                    }

                    override fun onFailure(p0: BusinessResponse?, p1: ShareInfoBean?, p2: String?) {
                        useCaseCallback.onError(Throwable(p0?.errorMsg))
                    }

                }
            )
        } else if (requestValues?.groupId != null && TextUtils.isEmpty(requestValues.devId)) {
            // Reached when groupId is set and devId is null or empty, for example devId null with
            // groupId 7; the non-null assertion relies on that check.
            panelBusiness.getShareGroupFromInfo(
                requestValues?.groupId!!,
                object : Business.ResultListener<ShareInfoBean> {
                    override fun onSuccess(
                        response: BusinessResponse?, shareBean: ShareInfoBean?,
                        p2: String?
                    ) {
                        useCaseCallback.onSuccess(ResponseValue(shareBean))
                    }

                    override fun onFailure(p0: BusinessResponse?, p1: ShareInfoBean?, p2: String?) {
                        useCaseCallback.onError(Throwable(p0?.errorMsg))
                    }
                })
        } else {
            // Any other combination, such as both ids set or neither set, ends here with only a
            // log entry and no callback.
            L.e(TAG, "requestValues illegal devId:" + requestValues?.devId + "  groupid:" + requestValues?.groupId)
        }
    }

    open class RequestValue(var devId: String?, var groupId: Long?) : RequestValues


    open class ResponseValue(var shareInfo: ShareInfoBean?) : UseCase.ResponseValue
}
