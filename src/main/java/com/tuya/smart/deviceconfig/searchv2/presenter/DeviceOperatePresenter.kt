/*
 * Handles the device side of the scan flow: it binds a single scanned device, reports the outcome,
 * and resets or cancels the scanned devices when the page goes away. It shares the host's model,
 * device map, and success and error lists, so entries it writes to those lists are visible to the
 * host. A bind starts in bindNewDevice, the model replies through handleMessage, and either
 * outcome hides the loading indicator shown at the start. onDestroy resets devices unless
 * resetDeviceToggle was called first.
 */
package com.tuya.smart.deviceconfig.searchv2.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.utils.ToastUtil

/**
 * 设备操作器
 */
class DeviceOperatePresenter(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter
) : Contract.SubPresenter(mContext, mView, mHost), Contract.DeviceOperatePresenter {

    private val mModel = mHost.mModel
    private val mDevMap = mHost.mDevMap

    // 为 false 时销毁页面不再重置设备
    private var mNeedReset = true // 默认是需要的

    override fun bindNewDevice(configBean: DeviceScanConfigBean?) {
        if (configBean != null) {
            if (configBean.errorRespBean != null) {
                // 配网失败
                mHost.mConfigErrorDevices.clear()
                // The error list is cleared first so that it holds only this one failure when the
                // completion page opens.
                mHost.mConfigErrorDevices.add(configBean.errorRespBean)
                mHost.openCompletePage(1)
            } else {
                mView.showLoading()
                // Loading stays visible until handleMessage receives the bind reply.
                mModel.bindNewConfigDevice(configBean.deviceBean.devId)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result
        when (msg.what) {
            // 绑定成功
            4368 -> onBindNewDeviceSuccess(result.obj as? DeviceBean ?: return true)
            // 绑定失败
            4369 -> onBindNewDeviceFail(result.error as? String ?: return true)
        }
        return true
    }

    override fun resetDevice() {
        if (mNeedReset) {
            val tokens: MutableList<String> = ArrayList()
            val devs: MutableList<String> = ArrayList()
            val lightningBeans: MutableList<DeviceScanConfigBean?> = ArrayList()
            for (item in mDevMap.values) {
                if (item.deviceType == 1) {
                    // Missing values become empty strings so that tokens and devs stay
                    // index-aligned. For example, two type-1 devices and one type-9 device give
                    // two tokens, two ids and one lightning bean.
                    tokens.add(item.token ?: "")
                    devs.add(item.deviceBean?.devId ?: "")
                } else if (item.deviceType == 9) {
                    lightningBeans.add(item.lightningBean)
                }
            }
            //通知设备重置
            mModel.resetDevices(tokens, devs)

            //取消闪电快连配网
            TyDeviceActivator.newTyLightningSearchManager().cancelActive(lightningBeans)
        }
    }

    override fun removeSubDevices() {
        for (item in mHost.mBindSubDevices) {
            mModel.removeSubDevice(item)
        }
    }

    override fun onDestroy() {
        resetDevice()
    }

    override fun resetDeviceToggle() {
        // This is a one-way switch: nothing in this class sets it back to true, so a later
        // onDestroy skips the reset.
        mNeedReset = false
    }

    private fun onBindNewDeviceSuccess(deviceBean: DeviceBean) {
        mView.hideLoading()
        mHost.mConfigSuccessDevices.clear()
        mHost.mConfigSuccessDevices.add(deviceBean)
        mHost.openCompletePage(1)
    }

    private fun onBindNewDeviceFail(errorMsg: String) {
        mView.hideLoading()
        ToastUtil.shortToast(mContext, errorMsg)
    }
}
