// Stand-in for the vendor pairing bundle's WorkWifiChooseModel (not served by any registry): fetches a pairing token for the current home; the help page link (none here: no help server).
package com.tuya.smart.deviceconfig.base.model

import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.deviceconfig.constant.ConfigConstant

class WorkWifiChooseModel {
    fun getDevConfigToken(success: (String) -> Unit, error: (String) -> Unit) {
        TyDeviceCommonManager.getInstance().getDeviceActiveTokenViaHomeId(ConfigConstant.getHomeId(), object : IDataCallBack<String> {
            override fun onSuccess(result: String) = success(result)
            override fun onError(errorCode: String?, errorMessage: String?) = error(errorMessage ?: errorCode ?: "")
        })
    }

    /** The help pages are the vendor's web pages, not in this build: the link is empty and the caller opens nothing. */
    fun getExplainUrl(callback: (String?) -> Unit) = callback(null)
}
