/*
 * Moves a camera to another Wi-Fi network. startLinking sends the SSID and password through the
 * model, tagged with a transaction id, and schedules a one-shot StartTimerTask for two minutes
 * later. Replies reach handleMessage with what 103. A parsed result of 1 or 2 cancels the timer
 * and reports success or failure to the view.
 */
package com.tuya.smart.camera.wifiswitch.presenter

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.wifiswitch.model.WifiLinkingModel
import com.tuya.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.tuya.smart.camera.wifiswitch.view.IWifiLinkingView
import java.util.Date
import java.util.Timer

class WifiLinkingPresenter(
    val context: Context,
    private val mView: IWifiLinkingView,
    private val devId: String
) :
    BasePresenter(context) {
    private val mModel: WifiLinkingModel
    /**
     * Generated once at construction from devId and the current time, so every startLinking call
     * on this presenter reuses the same id.
     */
    private var tId: String
    private val timer: Timer
    /**
     * Becomes true once the Timer is cancelled; after that, clearTimer does nothing.
     */
    var cleared = false

    init {
        mModel = WifiLinkingModel(context, mHandler, devId)
        tId = WifiSwitchUtils.generateTId(devId, Date().time)
        timer = Timer()
    }

    private fun startTimer() {
        // A java.util.Timer throws IllegalStateException when scheduling after cancel, so
        // startLinking cannot be called again once clearTimer has run.
        timer.schedule(StartTimerTask(this), WAIT_TIME)
    }

    fun startLinking(ssid: String, passwd: String) {
        mModel.startLinking(ssid, passwd, tId)
        startTimer()
    }


    override fun handleMessage(msg: Message): Boolean {

        // Other message codes, and parsed results other than 1 or 2, leave the timer running and
        // go only to the base handler.
        if (msg.what == 103) {
            val result = msg.obj as Result

            L.d(TAG, "Device received reply message")
            val wifiSwitchResult =
                WifiSwitchUtils.parseLoadConnectWifi(result.obj as JSONObject, devId)

            // 1: linked, 2: link failed
            when (wifiSwitchResult) {
                1 -> {
                    clearTimer()
                    mView.linkSuccess()
                }
                2 -> {
                    clearTimer()
                    mView.linkFail()

                }
            }
        }

        return super.handleMessage(msg)
    }

    fun clearTimer() {
        if (!cleared) {
            timer.cancel()
            cleared = true
        }

    }

    companion object {
        const val TAG = "WifiLinkingPresenter"
        /**
         * 120000 ms is two minutes.
         */
        const val WAIT_TIME = 120000L
    }
}
