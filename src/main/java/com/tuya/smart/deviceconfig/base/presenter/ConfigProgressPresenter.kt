/*
 * Runs one device activation session and reports its progress to the view. startConfig maps the UI
 * config mode to an activator mode, builds the request and starts the activator, while a
 * one-thread scheduler counts down TIMEOUT ticks onto the view. Activator callbacks move the view
 * through three steps, each guarded by a flag so repeated callbacks are ignored. Failure callbacks
 * are routed by mode to a failure page, a tip or a recovery screen, and the EZ, AP and BLE_WIFI
 * handlers also finish the current activity. onDestroy shuts the scheduler down and stops the
 * activator at most once.
 */
package com.tuya.smart.deviceconfig.base.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import com.tuya.smart.deviceconfig.base.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.base.contract.ConfigProgressContract
import com.tuya.smart.deviceconfig.base.eventbus.sender.TuyaConfigEventSender
import com.tuya.smart.deviceconfig.base.extension.finishActivity
import com.tuya.smart.deviceconfig.bluetooth.enum_.BleWifiOrAPErrorCode
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ConfigProgressPresenter(val mContext: Context, val mView: ConfigProgressContract.View): BasePresenter(), ConfigProgressContract.Presenter {

    /**
     * Created by startConfig; while still null, stopConfig does nothing.
     */
    private var mITyActiveManager: ITyActiveManager? = null
    private var mIsDestroy: Boolean = false
    /**
     * Makes stopActive run at most once, whether stopConfig is called directly or through
     * onDestroy.
     */
    private var hasStop = false

    /**
     * Set at the start of startConfig. It later picks which modes save the Wi-Fi password on
     * success and which failure handler runs.
     */
    private var mConfigMode: ConfigModeEnum = ConfigModeEnum.EZ
    /**
     * Only the first failure shows a page or screen and counts toward the EZ failure total. Later
     * EZ, AP or BLE_WIFI failures only finish the activity.
     */
    private var mHasFailDevice = false
    private var mHasFindDevice = false
    private var mHasInitDevice = false
    private var mHasRegisterDevice = false

    /**
     * Shut down on first success, at the end of the countdown, or in onDestroy. A shut-down pool
     * rejects new tasks, so startProgressMonitor only works while the pool is still live.
     */
    internal val mExecutor = Executors.newScheduledThreadPool(1)

    /**
     * Modes without a branch below, such as BLE, BLE_WIFI and MESH_GW, throw
     * IllegalArgumentException after mConfigMode is set but before any activator is created or
     * started.
     */
    override fun startConfig(ssid: String?, pass: String?, token: String?,uuid :String?,gwId :String?, meshInfo: String?, gwInfo:HgwBean?, mode: ConfigModeEnum) {
        mConfigMode = mode
        val listener = object : ITyDeviceActiveListener{
            override fun onActiveSuccess(deviceBean: DeviceBean) {
                BindDeviceManager.getInstance().configDevSuccess(deviceBean)
                onDeviceInitSuccess()
            }

            override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                onConfigFailure(errorBean.errCode)
            }

            // A limited activation is recorded as a failure with the bind manager but still
            // advances the view as if initialisation succeeded.
            override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                BindDeviceManager.getInstance().configDevFailure(limitBean);
                onDeviceInitSuccess()
            }

            override fun onFind(devId: String) {
                onDeviceFindSuccess()
            }

            override fun onBind(devId: String) {
                onRegisterSuccess()
            }
        };
        val builder = TyDeviceActiveBuilder()
                .setContext(mContext)
                .setSsid(ssid)
                .setPassword(pass)
                .setToken(token)
                .setUuid(uuid)
                .setGwId(gwId)
                .setHgwBean(gwInfo)
                .setHomeId(ConfigConstant.getHomeId())
                .setTimeOut(TIMEOUT)
                .setListener(listener)

        // QRCODE maps to QR, and both ZIGSUB and SUB433 map to the single SUB activator mode.
        when(mode){
            ConfigModeEnum.EZ ->         builder.setActiveModel(TyDeviceActiveModeEnum.EZ)
            ConfigModeEnum.AP ->         builder.setActiveModel(TyDeviceActiveModeEnum.AP)
            ConfigModeEnum.QC ->         builder.setActiveModel(TyDeviceActiveModeEnum.QC)
            ConfigModeEnum.QRCODE ->     builder.setActiveModel(TyDeviceActiveModeEnum.QR)
            ConfigModeEnum.ZIGSUB ->     builder.setActiveModel(TyDeviceActiveModeEnum.SUB)
            ConfigModeEnum.SUB433 ->     builder.setActiveModel(TyDeviceActiveModeEnum.SUB)
            ConfigModeEnum.QC_NO_WIFI -> builder.setActiveModel(TyDeviceActiveModeEnum.QC_NO_WIFI)
            ConfigModeEnum.WN ->         builder.setActiveModel(TyDeviceActiveModeEnum.WN)
            else -> throw IllegalArgumentException("wrong config mode")
        }

        // Each call makes a new manager and overwrites the reference, so stopConfig only reaches
        // the latest one.
        mITyActiveManager = TyDeviceActivator.newTyActiveManager()
        mITyActiveManager?.startActive(builder)
        startProgressMonitor()
    }

    override fun stopConfig() {
        if (!hasStop) {
            mITyActiveManager?.stopActive()
            hasStop = true
        }
     }

    /**
     * stopConfig runs last, and only stops the activator if it was not already stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIsDestroy = true
        mExecutor.shutdown()
        stopConfig()
    }

    private fun onDeviceFindSuccess() {
        L.d("suda", "onDeviceFindSuccess")
        if (mHasFindDevice) {
            return
        }
        mHasFindDevice = true
        mView.updateToStepOne()
    }

    private fun onRegisterSuccess() {
        L.d("suda", "onRegisterSuccess")
        if (mHasRegisterDevice) {
            return
        }
        mHasRegisterDevice = true
        mView.updateToStepTwo()
    }

    /**
     * On the first success, step three is shown and, for AP, EZ, QC, BLE_WIFI and MESH_GW, the
     * current password is stored under a key made from the current SSID; for example, SSID "Home"
     * gives key "TY_WIFI_PASSWDHome". Later calls only send a config success update event. Every
     * call shuts the scheduler down, which stops the countdown.
     */
    private fun onDeviceInitSuccess() {
        if (!mHasInitDevice) {
            mHasInitDevice = true
            mView.updateToStepThree()
            if (mConfigMode == ConfigModeEnum.AP
                || mConfigMode == ConfigModeEnum.EZ
                || mConfigMode == ConfigModeEnum.QC
                || mConfigMode == ConfigModeEnum.BLE_WIFI
                || mConfigMode == ConfigModeEnum.MESH_GW) {
                PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + ConfigConstant.getCurrentSsid(), ConfigConstant.getCurrentPass())
            }
        }else {
            TuyaConfigEventSender.sendDevConfigSuccessUpdate()
        }
        mExecutor.shutdown()
    }

    private fun onConfigFailure(errorCode: String?) {
        dispatchConfigFailure(errorCode)
    }

    private fun startProgressMonitor() {
        // The captured counter is only read and decremented inside the UI-thread block.
        // Post-decrement means the first tick (delay 0) shows 119 and the tick at 119 s shows 0.
        // The tick at 120 s sees 0, which is not greater than 0, and shuts the pool down; by the
        // pool's default policy, this also cancels the periodic task.
        var time = TIMEOUT
        mExecutor.scheduleAtFixedRate({
            runOnUiThread{
                if (time-- > 0) {
                    mView.updateProgress(time)
                } else {
                    mExecutor.shutdown()
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * Modes without a branch throw IllegalArgumentException.
     */
    private fun dispatchConfigFailure(errorCode: String?) {
        when (mConfigMode) {
            ConfigModeEnum.EZ -> handEZConfigFailure()
            ConfigModeEnum.AP -> handAPConfigFailure(errorCode)
            ConfigModeEnum.QC -> handQCConfigFailure()
            ConfigModeEnum.BLE_WIFI -> handBleWifiConfigFailure(errorCode)
            ConfigModeEnum.BLE -> handSingleBleConfigFailure()
            ConfigModeEnum.QRCODE -> handQRCodeConfigFailure()
            ConfigModeEnum.ZIGSUB -> handSubDevConfigFailure(errorCode)
            ConfigModeEnum.SUB433 -> handSubDevConfigFailure(errorCode)
            ConfigModeEnum.WN -> handWNDevConfigFailure()
            ConfigModeEnum.MESH_GW -> handMeshGwConfigFailure()
            ConfigModeEnum.QC_NO_WIFI -> handQCNoWifiConfigFailure()
            else -> throw IllegalArgumentException("wrong config mode")
        }
    }

    private fun handQCNoWifiConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.QC_NO_WIFI.type)
    }

    private fun handMeshGwConfigFailure() {
        mView.showMeshGwConfigFailureView()
    }

    private fun handQCConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.QC.type)
    }

    private fun handQRCodeConfigFailure() {
        mView.showQRCodeConfigFailureView()
    }

    private fun handSingleBleConfigFailure() {
        mView.showSingleBleConfigFailureView()
    }

    private fun handSubDevConfigFailure(errorCode: String?) {
        // Only a numeric code equal to SUB_DEV_OVER_LIMIT shows a tip. Null, empty, non-numeric or
        // other codes show the mode's failure page.
        if (errorCode != null && errorCode.isNotEmpty() && errorCode.toIntOrNull() == BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.errorCode) {
            mView.showFailureTip(BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.desc)
        } else {
            mView.showFailurePage(mConfigMode.type)
        }
    }

    private fun handWNDevConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.WN.type)
    }

    private fun handEZConfigFailure() {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            // The stored counter grows by one per presenter at most, because the flag blocks
            // repeats.
            ConfigConstant.setEzConfigFailureCount(ConfigConstant.getEzConfigFailureCount() + 1)
            mView.showFailurePage(ConfigModeEnum.EZ.type)
        }
        // Runs on every failure call, including repeats that skip the page.
        finishActivity(mContext)
    }

    private fun handAPConfigFailure(errorCode: String?) {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            // The raw string is compared before any numeric parsing, so "1006" goes straight to
            // the generic AP failure page.
            if (errorCode == "1006") {
                mView.showFailurePage(ConfigModeEnum.AP.type)
            } else {
                if (errorCode != null && errorCode != "") {
                    // A non-numeric code counts as OTHER; null or empty is treated as a timeout.
                    val code = errorCode.toIntOrNull() ?: BleWifiOrAPErrorCode.OTHER.errorCode
                    // Codes below 1 or above the number of enum entries, such as 0 or -5, still go
                    // to the other page; parseErrorCode then returns the matching entry or OTHER.
                    if (BleWifiOrAPErrorCode.values().size < code || 1 > code) {
                        // Code error do not in the range!
                        mView.jumpToBleWifiOtherPage(parseErrorCode(code))
                    } else if (otherFailSet.contains(code)) {
                        mView.jumpToBleWifiOtherPage(parseErrorCode(code))
                    } else if (routerFailSet.contains(code)) {
                        mView.jumpToBleWifiNoRouterPage(parseErrorCode(code))
                    } else if (passwordErrorFailSet.contains(code)) {
                        // If the flow came from the BLE Wi-Fi scan pop-up, all config pages are
                        // closed first and ConfigAllDMSActivity is opened. A non-Activity context
                        // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                        if (ConfigConstant.isIsFrombleWifiScanPop()) {
                            TuyaConfigEventSender.sentCloseAllPageEvent("close_all")
                            val context = mContext
                            if (context is Activity) {
                                context.startActivity(Intent(context, ConfigAllDMSActivity::class.java))
                            } else {
                                val intent = Intent(context, ConfigAllDMSActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        } else {
                            // Otherwise the Wi-Fi choose screen restarts in password-error mode.
                            WorkWifiChooseActivity.actionRestart(mContext, WorkWifiChooseActivity.RestartWifiChooseType.PASSWORD_ERROR)
                        }
                    } else {
                        mView.jumpToBleWifiOtherPage(parseErrorCode(code))
                    }
                } else {
                    mView.jumpToBleWifiOtherPage(BleWifiOrAPErrorCode.TIMEOUT)
                }
            }
        }
        finishActivity(mContext)
    }

    /**
     * Works like the AP handler, minus the "1006" case and the range check. Out-of-range codes end
     * in the final else and still reach the other page.
     */
    private fun handBleWifiConfigFailure(errorCode: String?) {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            if (errorCode != null && errorCode != "") {
                val code = errorCode.toIntOrNull() ?: BleWifiOrAPErrorCode.OTHER.errorCode
                if (otherFailSet.contains(code)) {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(code))
                } else if (routerFailSet.contains(code)) {
                    mView.jumpToBleWifiNoRouterPage(parseErrorCode(code))
                } else if (passwordErrorFailSet.contains(code)) {
                    if (ConfigConstant.isIsFrombleWifiScanPop()) {
                        TuyaConfigEventSender.sentCloseAllPageEvent("close_all")
                        val context = mContext
                        if (context is Activity) {
                            context.startActivity(Intent(context, ConfigAllDMSActivity::class.java))
                        } else {
                            val intent = Intent(context, ConfigAllDMSActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    } else {
                        WorkWifiChooseActivity.actionRestart(mContext, WorkWifiChooseActivity.RestartWifiChooseType.PASSWORD_ERROR)
                    }
                } else {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(code))
                }
            } else {
                mView.jumpToBleWifiOtherPage(BleWifiOrAPErrorCode.TIMEOUT)
            }
        }
        finishActivity(mContext)
    }

    /**
     * Linear scan that returns the first entry whose errorCode equals code, or OTHER if none does.
     */
    private fun parseErrorCode(code: Int): BleWifiOrAPErrorCode {
        for (item in BleWifiOrAPErrorCode.values()) {
            if (item.errorCode == code) {
                return item
            }
        }
        return BleWifiOrAPErrorCode.OTHER
    }

    companion object {
        /**
         * Passed to the activator builder and used as the countdown length, with one tick per 1000
         * ms.
         */
        const val TIMEOUT = 120L
        /**
         * Failure handlers check membership in this order: other, then router, then password. A
         * code found in none of the sets goes to the other page.
         */
        val otherFailSet = hashSetOf(
            BleWifiOrAPErrorCode.FORM_ERROR.errorCode,
            BleWifiOrAPErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode,
            BleWifiOrAPErrorCode.CONNOT_NOT_CONNECT_CLOUDY.errorCode,
            BleWifiOrAPErrorCode.DHCP_DISPATCH_FAIL.errorCode)
        val routerFailSet = hashSetOf(BleWifiOrAPErrorCode.NOT_FOUND_ROUTER.errorCode)
        val passwordErrorFailSet = hashSetOf(BleWifiOrAPErrorCode.WIFI_PASSWORD_ERROR.errorCode)
    }

}
