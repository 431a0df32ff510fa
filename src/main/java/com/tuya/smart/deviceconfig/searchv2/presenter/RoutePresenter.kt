/*
 * Turns the scan page's navigation requests into system settings intents, in-app activity launches
 * and router calls, each tagged with its own request code. Web pages open in two steps:
 * openWebPage or openHelpWebPage asks the model for a URL, and the reply arrives in handleMessage,
 * which opens the URL or shows an error tip. The success and error device lists come from the host
 * and are serialized to JSON for the completion page. That page's result returns through
 * onActivityResult, which may open a device panel and then finishes the current page.
 */
package com.tuya.smart.deviceconfig.searchv2.presenter

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigFindDeviceActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigSubChooseGatewayActivity
import com.tuya.smart.deviceconfig.base.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.extension.finishActivity
import com.tuya.smart.deviceconfig.base.extension.startActivityForResultWithAnim
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.deviceconfig.searchv2.util.getPackageName
import com.tuya.smart.deviceconfig.utils.NetUtil
import com.tuya.smart.network.error.api.NetworkErrorHandler

/**
 * 路由控制器
 */
class RoutePresenter(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter
) : Contract.SubPresenter(mContext, mView, mHost), Contract.RoutePresenter {

    companion object {
        /**
         * Matched as a substring against the top activity's class name in canOpenWebContainer.
         */
        const val WEB_CONTAINER_NAME = "WebViewActivity"
    }

    private val mModel = mHost.mModel
    private val mConfigSuccessDevices = mHost.mConfigSuccessDevices
    private val mConfigErrorDevices = mHost.mConfigErrorDevices

    override fun openWifiSettingPage() {
        NetUtil.jumpToWifiSettingPage(mContext)
    }

    override fun openLocationSettingPage() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        mContext.startActivityForResultWithAnim(intent, 4098)
    }

    override fun openAppSettingPage() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package URI for this app so the settings screen opens on this app's own details
        // page.
        val uri = Uri.fromParts("package", getPackageName(mContext), null)
        intent.data = uri
        mContext.startActivityForResultWithAnim(intent, 4099)
    }

    override fun openWifiChoosePage() {
        WorkWifiChooseActivity.actionStart(mContext, WorkWifiChooseActivity.WifiChooseType.AUTO_SCAN, null, false, 4100, 3)
    }

    override fun openWebPage(type: Int) {
        mModel.getWebUrl(type)
    }

    override fun openHelpWebPage(key: String) {
        mModel.getHelpUrl("faq", key)
    }

    override fun openSubMeshResultPage(configBean: DeviceScanConfigBean, meshType: String) {
        val bundle = Bundle()
        bundle.putString("config_id", configBean.deviceConfigId)
        bundle.putString("data", configBean.extra)
        bundle.putString("mesh_type", meshType)
        bundle.putInt("type", (1))
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshDialogConfig", bundle).setRequestCode(4104))
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result
        when (msg.what) {
            // A reply whose obj is not a String is dropped without opening anything; the returned
            // flag comes from the superclass.
            4353 -> (result.obj as? String)?.let { onGetWebUrlSuccess(it) }
            4354 -> (result.obj as? String)?.let { onGetWebHelpUrlSuccess(it) }
            4355 -> onGetWebUrlFail(result)
        }
        return super.handleMessage(msg)
    }

    override fun openFindDevicePage() {
        val intent = Intent(mContext, ScanConfigFindDeviceActivity::class.java)
        // The host's scanned devices are passed as a JSON string, and the current page is finished
        // right after the launch.
        intent.putExtra("scanFindBeansJson", JSONObject.toJSONString(mHost.mDevMap.values))
        mContext.startActivityForResultWithAnim(intent)
        mContext.finishActivity()
    }

    override fun openCompletePage(type: Int) {
        val intent = Intent(mContext, FreeScanConfigCompleteActivity::class.java)
        // Each list is added only when it is non-empty. For example, one success and no errors
        // gives only activeBeansJson plus config_type.
        if (mConfigSuccessDevices.isNotEmpty()) {
            intent.putExtra("activeBeansJson", JSONObject.toJSONString(mConfigSuccessDevices))
        }
        if (mConfigErrorDevices.isNotEmpty()) {
            intent.putExtra("unbindBeansJson", JSONObject.toJSONString(mConfigErrorDevices))
        }
        intent.putExtra("config_type", type)
        mContext.startActivityForResultWithAnim(intent, 4105)
    }

    override fun openGatewayChoosePage(id: String) {
        val intent = Intent(mContext, ScanConfigSubChooseGatewayActivity::class.java)
        intent.putExtra("gateway_sub_selected_id", id)
        intent.putExtra("extra_device_config_type", ConfigModeEnum.ZIGSUB.type)
        mContext.startActivityForResultWithAnim(intent, 4106, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the completion page's result is handled; results for the other request codes used
        // in this class are ignored here.
        if (requestCode == 4105) {
            onResultCompletePage(data)
        }
    }

    private fun onGetWebHelpUrlSuccess(url: String) {
        startWebPage(url)
    }

    private fun onGetWebUrlSuccess(url: String) {
        startWebPage(url)
    }

    /**
     * 获取web url失败
     */
    private fun onGetWebUrlFail(result: Result) {
        if (mContext is Activity) {
            // The tip is shown only for an Activity context; otherwise the failure passes without
            // any message.
            NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error)
        }
    }

    /**
     * 打开web页面
     */
    private fun startWebPage(url: String) {
        // Both the general and the help URL paths end here, so neither opens when a web container
        // is already on top.
        if (canOpenWebContainer()) {
            val bundle = Bundle()
            bundle.putString("Uri", url)
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb", bundle))
        }
    }

    /**
     * 配网完成页返回结果
     */
    private fun onResultCompletePage(data: Intent?) {
        if (data != null) {
            val isAlreadyBind = data.getBooleanExtra("device_already_bind", false)
            if (!isAlreadyBind) {
                val ids = data.getStringArrayListExtra("config_success_id_list")
                // The panel opens only for a device not already bound by someone else, and only
                // when exactly one id came back. For example, two ids open nothing.
                if (ids != null && ids.size == 1) {
                    //不是其他人的设备，打开设备面板
                    TuyaDeviceActivatorImpl.getInstance().openDevicePanel(ids[0])
                }
            }
        }
        // Reached for every completion result, including a null intent, so finishActivity is
        // called whenever the completion page returns.
        mContext.finishActivity()
    }

    /**
     * 栈顶页面不是 Web 容器时才能打开 Web 页面
     */
    private fun canOpenWebContainer(): Boolean {
        try {
            val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the top task is requested, and its top activity is matched by substring, so any
            // class name containing WEB_CONTAINER_NAME blocks the page.
            val runningTaskInfos = am.getRunningTasks(1)
            if (runningTaskInfos != null && runningTaskInfos.isNotEmpty()) {
                val componentName = runningTaskInfos[0].topActivity
                if (componentName != null) {
                    val activityName = componentName.className
                    if (activityName.contains(WEB_CONTAINER_NAME)) {
                        return false
                    }
                }
            }
            return true
        } catch (e: Exception) {
            // When the lookup throws, or no task or top activity is found, opening is allowed.
            return true
        }

    }


}
