/*
 * Fetches the list of Wi-Fi networks a camera can see. Construction creates the model and a
 * transaction id, then requests the list immediately. Messages with what 101 are parsed, and any
 * resulting list is passed to the view.
 */
package com.tuya.smart.camera.wifiswitch.presenter

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.wifiswitch.model.WifiSwitchModel
import com.tuya.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.tuya.smart.camera.wifiswitch.view.IWifiSwitchView
import java.util.Date

class WifiSwitchPresenter(context: Context, private val mView: IWifiSwitchView, val devId: String) :
    BasePresenter(context) {
    private val mModel: WifiSwitchModel
    private var tId: String

    init {
        mModel = WifiSwitchModel(context, mHandler, devId)
        tId = WifiSwitchUtils.generateTId(devId, Date().time)
        // Runs inside init, so mModel and tId must already be assigned above it.
        getWifiList()
    }

    fun getWifiList() {
        mModel.getWifiList(tId)
    }

    override fun handleMessage(msg: Message?): Boolean {
        if (msg?.what == 101) {

            val result = msg.obj as Result
            val wifiList = WifiSwitchUtils.parseLoadGetListJson(result.obj as JSONObject)
            if (wifiList != null) {
                mView.updateList(wifiList)
                // A new id is made only after a list is parsed, so the next getWifiList uses a
                // fresh id. A reply that yields no list leaves the old id in place.
                tId = WifiSwitchUtils.generateTId(devId, Date().time)
            }
        }

        return super.handleMessage(msg)
    }
}
