// Stand-in for the vendor pairing core's TyDeviceActiveBuilder (not served by any registry): what one pairing needs, set fluently.
package com.tuya.smart.activator.core.api.builder

import android.content.Context
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean
import com.tuya.smart.android.hardware.bean.HgwBean

class TyDeviceActiveBuilder {
    private var mContext: Context? = null
    private var mSsid: String? = null
    private var mPassword: String? = null
    private var mToken: String? = null
    private var mUuid: String? = null
    private var mGwId: String? = null
    private var mHgwBean: HgwBean? = null
    private var mHomeId = 0L
    private var mTimeOut = 0L
    private lateinit var mListener: ITyDeviceActiveListener
    private var mActiveModel: TyDeviceActiveModeEnum? = null
    private var mMeshSearchBeans: List<SearchDeviceBean>? = null

    val context get() = mContext
    val ssid get() = mSsid
    var password: String?
        get() = mPassword
        @JvmName("putPassword") set(value) { mPassword = value }
    val token get() = mToken
    val uuid get() = mUuid
    val gwId get() = mGwId
    val hgwBean get() = mHgwBean
    val homeId get() = mHomeId
    val timeOut get() = mTimeOut
    val listener get() = mListener
    val activeModel get() = mActiveModel
    val meshSearchBeans get() = mMeshSearchBeans

    fun setContext(context: Context?) = apply { mContext = context }
    fun setSsid(ssid: String?) = apply { mSsid = ssid }
    fun setPassword(password: String?) = apply { mPassword = password }
    fun setToken(token: String?) = apply { mToken = token }
    fun setUuid(uuid: String?) = apply { mUuid = uuid }
    fun setGwId(gwId: String?) = apply { mGwId = gwId }
    fun setHgwBean(hgwBean: HgwBean?) = apply { mHgwBean = hgwBean }
    fun setHomeId(homeId: Long) = apply { mHomeId = homeId }
    fun setTimeOut(timeOut: Long) = apply { mTimeOut = timeOut }
    fun setListener(listener: ITyDeviceActiveListener) = apply { mListener = listener }
    fun setActiveModel(model: TyDeviceActiveModeEnum) = apply { mActiveModel = model }
    fun setMeshSearchBeans(beans: List<SearchDeviceBean>?) = apply { mMeshSearchBeans = beans }
}
