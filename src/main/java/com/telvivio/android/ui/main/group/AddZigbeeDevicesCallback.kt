/*
 * Handles the result of adding devices to a Zigbee group. On success the added ids are recorded as
 * already in the group, and the next step is chosen: remove the listed devices if there are any,
 * otherwise sync the group to the cloud. On failure the progress dialog is dismissed and a tip is
 * posted through the group's handler.
 */
package com.telvivio.android.ui.main.group

import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean

class AddZigbeeDevicesCallback(
    private val group: EditGroup,
    private val addIds: List<String>,
    private val rmIds: List<String>,
    private val homeId: Long,
    private val meshId: String,
    private val groupId: Long,
    private val localId: String,
) : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {

    override fun onSuccess(resultBean: ZigbeeGroupCreateResultBean) {
        LogUtils.i("群组添加设备成功：$resultBean")
        group.originSelected.addAll(addIds)
        // Removal runs only after the add has succeeded. With an empty rmIds the flow goes
        // straight to the cloud update.
        if (rmIds.isNotEmpty()) {
            group.rmZigbeeDevices(homeId, meshId, groupId, localId, rmIds)
        } else {
            group.updateToCloud(groupId, homeId)
        }
    }

    override fun onError(errorCode: String, errorMessage: String) {
        LogUtils.e("群组添加设备失败")
        group.handler.post {
            group.pd?.dismiss()
            group.context?.let {
                UiUtils.tip(
                    it,
                    UiUtils.getString(
                        R.string.add_device_to_group_failed,
                        errorMessage,
                        errorCode
                    )
                )
            }
        }
    }

}
