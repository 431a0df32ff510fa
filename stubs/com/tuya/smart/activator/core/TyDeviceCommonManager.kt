// Stand-in for the vendor pairing core's TyDeviceCommonManager (not served by any registry): fetches a pairing token for a home through the SDK.
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken

class TyDeviceCommonManager private constructor() {

    fun getDeviceActiveTokenViaHomeId(homeId: Long, callBack: IDataCallBack<String>) {
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, object : ITuyaActivatorGetToken {
            override fun onSuccess(token: String) = callBack.onSuccess(token)
            override fun onFailure(errorCode: String, errorMsg: String) = callBack.onError(errorCode, errorMsg)
        })
    }

    companion object {
        @JvmField
        val instance = TyDeviceCommonManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
