// Stand-in for the vendor pairing bundle's CategorySearchManager (not served by any registry): searches the device catalogue through the cloud.
package com.tuya.smart.activator.guide.categorysearch

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

object CategorySearchManager {
    /** Search needs the catalogue in the user's language: supported when the cloud answers a search. */
    fun isSupportMultiLang(callback: (Boolean) -> Unit) = search("", 1, 1, object : IResultResponse() {
        override fun onSuccess(result: Any?) = callback(true)
        override fun onError(errorMessage: String, errorCode: String) = callback(false)
    })

    fun search(keyword: String, pageNo: Int, pageSize: Int, response: IResultResponse) {
        val params = ApiParams("device.category.search", "1.0")
        params.postData = JSONObject().fluentPut("keyword", keyword).fluentPut("pageNo", pageNo).fluentPut("pageSize", pageSize)
        Business().asyncRequest(params, TyPageSearchBean::class.java, object : Business.ResultListener<TyPageSearchBean> {
            override fun onSuccess(bizResponse: BusinessResponse, bizResult: TyPageSearchBean?, apiName: String) = response.onSuccess(bizResult)
            override fun onFailure(bizResponse: BusinessResponse, bizResult: TyPageSearchBean?, apiName: String) =
                response.onError(bizResponse.errorMsg ?: "", bizResponse.errorCode ?: "")
        })
    }
}
