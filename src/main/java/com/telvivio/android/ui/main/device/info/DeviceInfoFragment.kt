/*
 * Shows one device's details (name, parent device, room) and lets the user rename it, view and
 * copy its ids, delete it, and check for and install firmware updates. The device id comes from
 * the hosting activity's intent, and getDevice resolves it through Globals each time an action
 * starts. For firmware, checkFwUpdate picks an OTA instance by device kind or falls back to the
 * mesh upgrade query, showFwUpdateInfo filters the results, and upgradeFw runs the upgrade.
 * checkFwUpdate must run before upgradeFw, because upgradeFw uses whether iTuyaOta is set to
 * choose between the standard OTA path and the mesh download path. Every SDK callback is re-posted
 * to the main-looper handler before it touches dialogs or views.
 */
package com.telvivio.android.ui.main.device.info

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation

import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDeviceInfoBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.MainActivity
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.TaskUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.UpdateUtil
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta
import com.tuya.smart.android.blemesh.api.MeshUpgradeListener
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IOtaListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.OTAErrorMessageBean

import io.feeeei.circleseekbar.CircleSeekBar

import okhttp3.Request

class DeviceInfoFragment : BaseFragment() {
    /**
     * Assigned at the end of onCreateView; the rename callback reads it with a safe call.
     */
    private var binding : FragmentDeviceInfoBinding? = null
    /**
     * Bound to the main looper, so each SDK callback below updates dialogs and views on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Read from the activity intent's "deviceId" extra; when it is null, getDevice shows a
     * parameter error and finishes the activity.
     */
    private var deviceId : String? = null
    /**
     * One progress dialog, created lazily and reused by the firmware check and by delete.
     */
    var pd : ProgressDialog? = null
    /**
     * Set only by checkFwUpdate when a standard OTA instance is chosen; upgradeFw branches on it,
     * and checkResult destroys and clears it.
     */
    var iTuyaOta: ITuyaOta? = null
    /**
     * Set only on the mesh upgrade path in upgradeFw so that checkResult can destroy it.
     */
    var iTuyaBlueMeshOta: ITuyaBlueMeshOta? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read only when still null, so a recreated view keeps the id it already has.
        if (deviceId == null) {
            deviceId = activity?.intent?.getStringExtra("deviceId")
        }
        FragmentDeviceInfoBinding.inflate(inflater, container, false).apply {
            ivBack.setOnClickListener { activity?.finish() }
            llName.setOnClickListener { rename(it.context) }
            llInfo.setOnClickListener { showDeviceInfo(it.context) }
            tvDelete.setOnClickListener {
                DialogUtil.showMsgDialog(
                    it.context,
                    DialogUtil.DialogDetail(
                        UiUtils.getString(R.string.m_delete_attention_title),
                        UiUtils.getString(R.string.m_delete_device_confirm),
                        null, null, true
                    )
                ) { dialog, which ->
                    dialog.dismiss()
                    // Only callback index 1 goes on to delete; the dialog is dismissed for every
                    // index.
                    if (which == 1) {
                        delete(it.context)
                    }
                }
            }
            // Looked up once when the view is created; the firmware click listener keeps this
            // snapshot rather than calling getDevice again.
            val device = getDevice()
            llFw.setOnClickListener {
                // When there is no current home, the click does nothing; non-admins get a toast
                // and no check.
                Globals.currentHome.value?.run {
                    if (!isAdmin()) {
                        UiUtils.toast(R.string.you_are_not_admin)
                        return@setOnClickListener
                    }
                    // A missing device shows the "already latest" tip instead of starting a check.
                    device?.run { checkFwUpdate(this, false) } ?: UiUtils.tip(it.context, UiUtils.getString(R.string.m_already_latest))
                }
            }
            if (device != null) {
                tvName.text = device.name
                // Falls back to the "none" text when the parent id has no device in Globals.
                tvParent.text = Globals.getDevice(device.parentId)?.name ?: UiUtils.getString(R.string.m_none)
                tvLocation.text = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.devId)?.name ?: UiUtils.getString(R.string.m_none)
            }

            // Passes an empty string when deviceId is null, so the bundle value is never null.
            llLocation.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_deviceInfo_to_deviceRoom, bundleOf("deviceId" to (deviceId ?: ""))))
            binding = this
        }
        // binding was assigned inside the apply block just above, so the non-null assertion holds
        // here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        iTuyaOta?.onDestroy()
    }

    /**
     * Shows the progress dialog, queries upgrade info and hands the result to showFwUpdateInfo.
     * When onlyCheckBleModule is true, the mesh query is forced.
     */
    fun checkFwUpdate(dev : DeviceBean, onlyCheckBleModule : Boolean) {
        val devId = dev.devId
        if (pd == null) {
            pd = ProgressDialog(context)
        }
        pd?.run {
            setCancelable(false)
            setMessage(UiUtils.getString(R.string.checking_fw_update))
            show()
        }
        // Gateway-capable kinds are checked first. For example, a sig-mesh WiFi gateway gets
        // newOTAInstance(devId), a Zigbee sub-device gets an instance built from parent, device
        // and node ids, and a BLE mesh device gets null, which selects the mesh query. Any other
        // device uses its parent when it has one.
        val ota = if (onlyCheckBleModule) null
        else if (dev.isWifiDevice || dev.isZigBeeWifi || dev.isSigMeshWifi || dev.is433Wifi || dev.isInfraredWifi || dev.isBleMeshWifi || dev.isBlueMeshWifi) TuyaHomeSdk.newOTAInstance(devId)
        else if (dev.isZigBeeSubDev) TuyaHomeSdk.newOTAInstance(dev.parentDevId, dev.devId, dev.nodeId)
        else if (dev.isBleMesh) null
        else dev.parentDevId?.run { TuyaHomeSdk.newOTAInstance(this, dev.devId, dev.nodeId) } ?: TuyaHomeSdk.newOTAInstance(devId)

        // Both outcomes dismiss the progress dialog on the main thread and do nothing further once
        // the fragment has no context.
        val cb = object : IGetOtaInfoCallback {
            override fun onSuccess(beans: List<UpgradeInfoBean>?) {
                handler.post {
                    pd?.dismiss()
                    context?.run {
                        // A null or empty list counts as already up to date.
                        if(beans.isNullOrEmpty()) UiUtils.tip(this, UiUtils.getString(R.string.m_already_latest))
                        else showFwUpdateInfo(this, dev, beans)
                    }
                }
            }

            override fun onFailure(code: String?, error: String?) {
                handler.post {
                    pd?.dismiss()
                    context?.run {
                        UiUtils.tip(this, UiUtils.getString(R.string.get_fw_upgrade_info_failed, error, code))
                    }
                }
            }
        }
        // Adapts the mesh callback to cb. The BLEUpgradeBean list is passed on as the
        // UpgradeInfoBean list, which is why upgradeFw can later cast beans[0] back.
        val bleCb = object : IRequestUpgradeInfoCallback {
            override fun onSuccess(bleUpgradeBeans: ArrayList<BLEUpgradeBean>?) {
                cb.onSuccess(bleUpgradeBeans)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                cb.onFailure(errorCode, errorMsg)
            }
        }
        // When ota is null, iTuyaOta keeps its current value and the mesh service is queried with
        // bleCb.
        if (ota != null) {
            iTuyaOta = ota
            ota.getOtaInfo(cb)
        } else TuyaHomeSdk.getMeshInstance().requestUpgradeInfo(devId, bleCb)
    }

    /**
     * Status 2 on any bean blocks the flow. Otherwise only beans with status 1 are offered. For
     * example, statuses [0, 1] list and upgrade only the second bean, while [0, 0] show a tip with
     * each type and its current version.
     */
    fun showFwUpdateInfo(ctx : Context, dev : DeviceBean, beans: List<UpgradeInfoBean>) {
        if (beans.any { it.upgradeStatus == 2 }) { // 内固件正在升级中
            UiUtils.tip(ctx, "当前已经处于固件升级中的状态")
            return
        }
        beans.filter { it.upgradeStatus == 1 }.let { // 1代表有新的版本
            if(it.isEmpty()) {
                val sb = StringBuilder()
                beans.forEach { info ->
                    sb.append(info.typeDesc).append("当前版本：${info.currentVersion}").append("\n")
                }
                UiUtils.tip(ctx, UiUtils.getString(R.string.m_already_latest) + "\n" + sb.toString())
            }
            else {
                val sb = StringBuilder()
                it.forEach { info ->
                    sb.append("更新类型：").append(info.typeDesc).append("\n")
                        .append("当前版本：${info.currentVersion}").append("\n")
                        .append("升级后版本：${info.version}").append("\n")
                        .append("描述：${info.desc}")
                        .append("\n\n")
                }
                DialogUtil.showMsgDialog(ctx, DialogUtil.DialogDetail("发现新固件版本", sb.toString(), "暂不升级", "立即升级", true)) { dialog, index ->
                    dialog.dismiss()
                    // Any index other than 0 starts the upgrade, and only the filtered beans are
                    // passed on.
                    if(index != 0) {
                        upgradeFw(ctx, dev, it)
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable progress ring and drives it from an IOtaListener. The standard path
     * and the mesh path both report through that same listener.
     */
    private fun upgradeFw(context: Context, dev : DeviceBean,  beans: List<UpgradeInfoBean>) {
        val layout = layoutInflater.inflate(R.layout.dialog_ota, null, false)
        val tvProgress = layout.findViewById<TextView>(R.id.tvProgress)
        // The maximum of 100 lets SDK percentages go to the ring unchanged.
        val seekbar = layout.findViewById<CircleSeekBar>(R.id.seekbar)?.apply {
            setMaxProcess(100)
        }
        val dialog = AlertDialog.Builder(context).setView(layout).create().apply {
            setCancelable(false)
            show()
        }.also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // One entry per OTA type; beans that share a type share a single entry.
        val processStateMap = HashMap<Int, Boolean?>().apply { // null-无状态 true-成功 false-失败
            beans.forEach { put(it.type, null) }
        }
        val listener = object : IOtaListener {
            // Non-null once a result is shown, which stops later callbacks from showing it again.
            private var resultDialog : Dialog? = null
            override fun onSuccess(otaType: Int) {
                handler.post {
                    processStateMap[otaType] = true
                    checkResult()
                }
            }

            override fun onFailure(otaType: Int, code: String?, error: String?) {
                handler.post {
                    processStateMap[otaType] = false
                    checkResult()
                }
            }

            // Progress is not tracked per type, so with several types the ring shows whichever
            // type reported last.
            override fun onProgress(otaType: Int, progress: Int) {
                handler.post {
                    tvProgress?.text = "$progress%"
                    seekbar?.setCurProcess(progress)
                }
            }

            override fun onTimeout(otaType: Int) {
                handler.post {
                    processStateMap[otaType] = false
                    checkResult()
                }
            }

            override fun onFailureWithText(
                otaType: Int,
                code: String?,
                messageBean: OTAErrorMessageBean?
            ) {
                handler.post {
                    processStateMap[otaType] = false
                    checkResult()
                }
            }

            // Waits until every type has a result. With types {0, 1}, a success for 0 while 1 is
            // still null returns early. A later failure for 1 dismisses the ring and lists each
            // type as succeeded or failed.
            fun checkResult() {
                if(resultDialog != null) return
                if(processStateMap.values.any { it == null }) return
                dialog.dismiss()
                if(processStateMap.values.all { it == true }) { // 100% success
                    resultDialog = UiUtils.tip(context, "升级成功！")
                }
                else {
                    val sb = StringBuilder()
                    beans.forEach {
                        sb.append(it.typeDesc).append(if(processStateMap[it.type] == true) "升级成功" else  "升级失败").append("\n")
                    }
                    resultDialog = UiUtils.tip(context, sb.toString())
                }
                resultDialog?.setOnDismissListener {
                    // The retry runs only when the map has a type-1 entry set to false; a missing
                    // entry reads as null and does not trigger it.
                    if ((dev.isSigMeshWifi || dev.isBlueMeshWifi) && processStateMap[1] == false) { // 子设备固件升级失败的情况下，尝试再次获取子设备升级信息
                        checkFwUpdate(dev, true)
                    }
                }
                // Both handles are released and cleared, so the next check picks its path afresh
                // instead of reusing a finished instance.
                iTuyaBlueMeshOta?.onDestroy()
                iTuyaOta?.onDestroy()
                iTuyaOta = null
                iTuyaBlueMeshOta = null
            }
        }
        // A non-null iTuyaOta means checkFwUpdate chose the standard OTA path.
        iTuyaOta?.run {
            setOtaListener(listener)
            startOta()
        } ?: run {
            // The mesh path upgrades only the first bean; on this path the beans came from bleCb.
            val bleUpgradeBean = beans[0] as BLEUpgradeBean
            // The download blocks, so it runs on TaskUtil.taskHandler. A failed download is
            // reported as a failure with code "-1", and the listener posts it to the main thread.
            TaskUtil.taskHandler.post {
                val data = getFwFile(bleUpgradeBean.url) ?: kotlin.run { listener.onFailure(bleUpgradeBean.type, "-1", "下载新固件失败，请检查网络"); return@post }
                TuyaBlueMeshOtaBuilder()
                    .setData(data)
                    .setMeshId(dev.meshId)
                    .setProductKey(dev.productId)
                    .setNodeId(dev.nodeId)
                    .setDevId(dev.devId)
                    .setVersion(bleUpgradeBean.version)
                    .setTuyaBlueMeshActivatorListener(object : MeshUpgradeListener {
                        // The mesh callbacks are forwarded to the shared listener under the bean's
                        // type, so checkResult sees them like standard OTA results.
                        override fun onFail(errorCode: String?, errorMsg: String?) {
                            listener.onFailure(bleUpgradeBean.type, errorCode, errorMsg)
                        }

                        override fun onUpgradeSuccess() {
                            listener.onSuccess(bleUpgradeBean.type)
                        }

                        override fun onUpgrade(percent: Int) {
                            listener.onProgress(bleUpgradeBean.type, percent)
                        }

                        override fun onSendSuccess() {

                        }
                    }).bulid().run {
                        // Kept in iTuyaOta's sibling field so that checkResult can destroy it
                        // after the result is shown.
                        TuyaHomeSdk.newMeshOtaManagerInstance(this).also {
                            iTuyaBlueMeshOta = it
                        }?.startOta()
                    }
            }
        }
    }

    /**
     * Makes a synchronous OkHttp GET, so it must not run on the main thread. A successful response
     * returns the body bytes. A non-success response closes the body and returns null, and any
     * exception also gives null.
     */
    fun getFwFile(url : String): ByteArray? {
        return try {
            UpdateUtil.client.newCall(Request.Builder().url(url).get().build()).execute().let {
                if (it.isSuccessful) it.body()?.bytes() else { it.body()?.close(); null }
            }
        } catch (e : Exception) {
            null
        }
    }

    /**
     * Does nothing when getDevice finds no device. On success, the device is dropped from Globals
     * and the app returns to MainActivity; on error, the SDK message and code are shown.
     */
    fun delete(context: Context) {
        val device = getDevice()
        device?.run {
            if(pd == null) {
                // Uses the passed context only when no progress dialog exists yet.
                context.run { pd = ProgressDialog(this) }
            }
            pd?.run {
                setCancelable(false)
                setMessage(UiUtils.getString(R.string.m_deleting_device))
                show()
            }
            val cb = object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    handler.post {
                        pd?.dismiss()
                        UiUtils.tip(context, UiUtils.getString(R.string.failed, error, code))
                    }
                }

                override fun onSuccess() {
                    handler.post {
                        pd?.dismiss()
                        Globals.removeDevice(devId)
                        (activity as? BaseActivity)?.backTo(MainActivity::class.java)
                    }
                }
            }
            when {
                // Blue mesh is checked before sig mesh; both remove the sub-device through a mesh
                // instance keyed by meshId.
                isBlueMesh -> TuyaHomeSdk.newBlueMeshDeviceInstance(meshId).removeMeshSubDev(devId, cb)
                isSigMesh -> TuyaHomeSdk.newSigMeshDeviceInstance(meshId).removeMeshSubDev(devId, cb)
                else -> TuyaHomeSdk.newDeviceInstance(devId).removeDevice(cb)
            }
        }
    }

    /**
     * A missing id shows a tip that finishes the activity when dismissed. A missing device only
     * shows a tip. Both cases return null.
     */
    private fun getDevice(): DeviceBean? {
        val deviceId = deviceId ?: run {
            UiUtils.tip(context, UiUtils.getString(R.string.m_param_error)).setOnDismissListener { activity?.finish() }
            return null
        }
        return Globals.getDevice(deviceId) ?: run {
            UiUtils.tip(context, UiUtils.getString(R.string.m_this_device_not_found))
            null
        }
    }

    /**
     * The views are filled in the show listener because the dialog's content views exist only once
     * the dialog is shown.
     */
    private fun showDeviceInfo(context: Context) {
        getDevice()?.run {
            val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_device_info).create()
            dialog.setOnShowListener {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }
                dialog.findViewById<TextView>(R.id.tvDeviceId)?.text = devId
                dialog.findViewById<TextView>(R.id.tvProductId)?.text = productId
                dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                    // Copies the id with a fixed clip label and confirms with a toast; the product
                    // id button does the same.
                    UiUtils.copy2ClipBoard("设备ID", devId)
                    UiUtils.toast(R.string.m_copyed)
                }
                dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                    UiUtils.copy2ClipBoard("产品ID", productId)
                    UiUtils.toast(R.string.m_copyed)
                }
            }
            dialog.show()
        }
    }

    /**
     * On success, the title is set from the bean's name as read when the callback runs; errors are
     * ignored.
     */
    private fun rename(context: Context) {
        getDevice()?.run {
            KtUtils.rename(context, this, object : IResultCallback {
                override fun onSuccess() {
                    binding?.tvName?.text = name
                }

                override fun onError(code: String?, error: String?) {
                }
            })
        }
    }
}
